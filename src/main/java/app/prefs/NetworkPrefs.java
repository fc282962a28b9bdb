/*
 * Reads network settings from their own preferences file, falling back to the local address when
 * no base URL is stored.
 */
package app.prefs;

public class NetworkPrefs extends PrefsBase {

    public static final String KEY_BASE_URL = "base_url";

    public String getBaseUrl() {
        // Returns the fallback address until a value is stored under base_url.
        return prefs.getString(KEY_BASE_URL, "http://127.0.0.1:8090/");
    }

    @Override
    public String getPrefName() {
        return "network_api_module_basic_data_preference";
    }
}
