// Stand-in for XXPermissions' PermissionUtils: list and grant helpers for permission requests.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The array as a list; null for a null array. */
    public static <T> List<T> asArrayList(T[] array) {
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
