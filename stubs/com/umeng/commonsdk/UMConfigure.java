// Stand-in for Umeng's UMConfigure: keeps the app key, channel and push secret the app starts the SDK with.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static volatile String appKey;
    static volatile String channel;
    static volatile String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.pushSecret = pushSecret;
    }

    /** True once init() was given an app key. */
    public static boolean getInitStatus() {
        return appKey != null && !appKey.isEmpty();
    }
}
