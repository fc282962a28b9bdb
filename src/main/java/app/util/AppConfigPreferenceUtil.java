package app.util;

import android.content.SharedPreferences;

import app.prefs.PrefsBase;

/**
 * The app's configuration file. ChainApp records the installed version_code in it at start-up.
 */
public class AppConfigPreferenceUtil extends PrefsBase {

    private static AppConfigPreferenceUtil instance;

    public static synchronized AppConfigPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new AppConfigPreferenceUtil();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    @Override
    public String getPrefName() {
        return "app_config";
    }
}
