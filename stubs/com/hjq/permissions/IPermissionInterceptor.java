// Stand-in for XXPermissions' IPermissionInterceptor: stands between a request's answer and its callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Default methods pass each answer straight to a non-null callback.
 */
public interface IPermissionInterceptor {

    default void grantedPermissions(Activity activity, List<String> granted, boolean all,
                                    OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(granted, all);
        }
    }

    default void deniedPermissions(Activity activity, List<String> denied, boolean never,
                                   OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(denied, never);
        }
    }
}
