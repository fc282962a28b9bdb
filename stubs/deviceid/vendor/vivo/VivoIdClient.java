// Stand-in for the vivo identifier client of a device-id SDK: reads the OAID from vivo's id provider.
package deviceid.vendor.vivo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class VivoIdClient {
    private static final String PROVIDER = "content://com.vivo.vms.IdProvider/IdentifierId/";

    public static VivoIdClient instance;
    public static Context appContext;
    /** Whether the device has the id provider (system property persist.sys.identifierid.supported). */
    public static boolean supported;
    /** The last OAID read, or null. */
    public static volatile String oaid;
    public static VivoIdObserver oaidObserver;

    private VivoIdClient() {
    }

    public static synchronized VivoIdClient getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            supported = "1".equals(systemProperty("persist.sys.identifierid.supported"));
            instance = new VivoIdClient();
        }
        return instance;
    }

    /** type 0 reads the OAID, 1 the VAID and 2 the AAID of appId; the OAID is kept in oaid. */
    public void queryId(int type, String appId) {
        String path = type == 0 ? "OAID" : (type == 1 ? "VAID_" : "AAID_") + appId;
        String value = null;
        try (Cursor cursor = appContext.getContentResolver().query(Uri.parse(PROVIDER + path), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex("value");
                value = column < 0 ? null : cursor.getString(column);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (type == 0) {
            oaid = value;
        }
    }

    private static String systemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "0");
        } catch (ReflectiveOperationException e) {
            return "0";
        }
    }
}
