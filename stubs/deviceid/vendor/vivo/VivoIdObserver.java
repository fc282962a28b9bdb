// Stand-in for the vivo id observer of a device-id SDK: reads the id again when the provider reports a change.
package deviceid.vendor.vivo;

import android.database.ContentObserver;

public final class VivoIdObserver extends ContentObserver {
    private final VivoIdClient client;
    private final int type;
    private final String appId;

    public VivoIdObserver(VivoIdClient client, int type, String appId) {
        super(null);
        this.client = client;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        client.queryId(type, appId);
    }
}
