// Stand-in for XXPermissions' PermissionFragment: asks the system for permissions through the activity.
package com.hjq.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionFragment {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private PermissionFragment() {
    }

    /**
     * Asks the user for the permissions not yet granted and hands the answer, on the main thread,
     * through the interceptor to the callback. The app always passes ask true; it is only kept.
     */
    public static void beginRequest(FragmentActivity activity, ArrayList<String> permissions, boolean ask,
                                    OnPermissionCallback callback) {
        if (PermissionUtils.getDeniedPermissions(activity, permissions).isEmpty()) {
            report(activity, permissions, null, callback);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    report(activity, permissions, result, callback);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /** A permission counts as granted when the system says so or the user's answer did. */
    private static void report(FragmentActivity activity, List<String> permissions, Map<String, Boolean> answer,
                               OnPermissionCallback callback) {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (answer != null) {
            denied.removeIf(permission -> Boolean.TRUE.equals(answer.get(permission)));
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        IPermissionInterceptor interceptor = XXPermissions.getInterceptor();
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(activity, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            interceptor.deniedPermissions(activity, denied, never, callback);
        }
    }
}
