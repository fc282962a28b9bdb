/*
 * Base for classes that wrap one SharedPreferences file, chosen by the name each subclass returns.
 * The static application must be set before any subclass is constructed, because the constructor
 * opens the file right away.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * sp存储基类
 */
public abstract class PrefsBase {

    public SharedPreferences prefs;

    /**
     * Must be set before any subclass is constructed, because the constructor reads it.
     */
    public static Application application;

    public PrefsBase() {
        // Called from the constructor before subclass fields are set, so subclasses have to return
        // a constant.
        String prefName = getPrefName();
        if (prefName == null || prefName.length() == 0) {
            // A null or empty name falls back to the app's default preferences file.
            prefs = PreferenceManager.getDefaultSharedPreferences(application);
        } else {
            prefs = application.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public abstract String getPrefName();
}
