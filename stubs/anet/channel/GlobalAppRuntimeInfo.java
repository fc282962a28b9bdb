// Stand-in for Alibaba networksdk's GlobalAppRuntimeInfo: the application context the network layer runs with.
package anet.channel;

import android.content.Context;

public final class GlobalAppRuntimeInfo {

    private static volatile Context context;

    private GlobalAppRuntimeInfo() {
    }

    public static void setContext(Context context) {
        GlobalAppRuntimeInfo.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
