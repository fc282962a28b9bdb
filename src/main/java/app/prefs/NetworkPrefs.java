package app.prefs;

public class NetworkPrefs extends PrefsBase {

    @Override
    public String getPrefName() {
        // This is the file name used on disk. Changing it leaves earlier values behind in the old
        // file.
        return "network_api_module_basic_data_preference";
    }
}
