// Stand-in for the HeyTap OpenID client of a device-id SDK: asks the bound OpenID service for an id.
package deviceid.vendor.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OpenId {

    private OpenId() {
    }

    public static final class OpenIdClient {
        /** Interface descriptor of the OpenID service binder. */
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        public volatile IBinder service;
        public final Object lock = new Object();
        public final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
                synchronized (lock) {
                    lock.notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };

        private OpenIdClient() {
        }

        /** The id of the given type ("OUID", ...) for this app, or "" when the service has none. */
        public String getId(Context context, String type) throws RemoteException {
            String packageName = context.getPackageName();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                data.writeString(signatureSha1(context, packageName));
                data.writeString(type);
                service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                String id = reply.readString();
                return id == null ? "" : id;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private static String signatureSha1(Context context, String packageName) {
            try {
                byte[] cert = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
                return "";
            }
        }

        public static final class Holder {
            public static final OpenIdClient instance = new OpenIdClient();
        }
    }
}
