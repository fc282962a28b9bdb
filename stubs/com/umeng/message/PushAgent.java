// Stand-in for Umeng's PushAgent: registers this install for push (a token kept per install) and keeps its aliases.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public final class PushAgent {

    /** The stand-in's own store: "device_token", "alias_<type>" and "app_start_count". */
    public static final String PREFS_NAME = "umeng_push";

    private static PushAgent instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PushAgent(appContext);
        }
        return instance;
    }

    /** Hands this install's device token to the callback on the main thread; it is made once. */
    public void register(IUmengRegisterCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!UMConfigure.getInitStatus()) {
            main.post(() -> callback.onFailure("-1", "UMConfigure.init was not called with an app key"));
            return;
        }
        String token;
        synchronized (this) {
            token = prefs.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_token", token).commit();
            }
        }
        String deviceToken = token;
        main.post(() -> callback.onSuccess(deviceToken));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler that opens a tapped message (see UmengNotificationClickHandler.handleMessage). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Counts the app's starts. */
    public void onAppStart() {
        prefs.edit().putInt("app_start_count", prefs.getInt("app_start_count", 0) + 1).apply();
    }

    /** Binds the alias of the given type to this install, replacing the one it had. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        prefs.edit().putString("alias_" + type, alias).commit();
        reply(callback, true, "");
    }

    /** Unbinds the alias of the given type when it is the one this install has. */
    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean bound = alias != null && alias.equals(prefs.getString("alias_" + type, null));
        if (bound) {
            prefs.edit().remove("alias_" + type).commit();
        }
        reply(callback, bound, bound ? "" : "alias not set");
    }

    private static void reply(UTrack.ICallBack callback, boolean success, String message) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMessage(success, message));
        }
    }
}
