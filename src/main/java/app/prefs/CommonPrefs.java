/*
 * Shares one lazily created instance that reads the "common_data" file through PrefsBase. String
 * writes go to a separate "account_config" file, opened the first time a value is put.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPrefs extends PrefsBase {

    public static CommonPrefs instance;
    public static SharedPreferences accountPrefs;

    /**
     * Double-checked creation; the first call needs PrefsBase.application already set.
     */
    public static CommonPrefs getInstance() {
        if (instance == null) {
            synchronized (CommonPrefs.class) {
                if (instance == null) {
                    instance = new CommonPrefs();
                }
            }
        }
        return instance;
    }

    public void putAccountValue(String key, String value) {
        if (accountPrefs == null) {
            // Opened on the first write and then reused by every later put.
            accountPrefs = application.getSharedPreferences("account_config", Context.MODE_PRIVATE);
        }
        accountPrefs.edit().putString(key, value).apply();
    }

    /** Account values go to account_config, as with putAccountValue. */
    public void putString(String key, String value) {
        putAccountValue(key, value);
    }

    @Override
    public String getPrefName() {
        return "common_data";
    }
}
