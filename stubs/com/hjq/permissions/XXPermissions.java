// Stand-in for XXPermissions: the settings that the app's own permission checks read.
package com.hjq.permissions;

public final class XXPermissions {

    /** Whether the app is debuggable; null until a caller has read it from the app's flags. */
    public static Boolean sDebugMode;

    /** Whether the app has adapted to scoped storage. */
    public static boolean sScopedStorage;

    private static IPermissionInterceptor sInterceptor;

    private XXPermissions() {
    }

    /** The interceptor that hands each request's answer to its callback. */
    public static IPermissionInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new IPermissionInterceptor() {
            };
        }
        return sInterceptor;
    }
}
