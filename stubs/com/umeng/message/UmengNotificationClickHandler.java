// Stand-in for Umeng's UmengNotificationClickHandler: opens what a tapped push message asks for.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Picks the action by the message's after_open: go_app, go_url, go_activity or go_custom. */
    public void handleMessage(Context context, UMessage message) {
        if ("go_url".equals(message.after_open)) {
            openUrl(context, message);
        } else if ("go_activity".equals(message.after_open)) {
            openActivity(context, message);
        } else if ("go_custom".equals(message.after_open)) {
            dealWithCustomAction(context, message);
        } else {
            launchApp(context, message);
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    public void openUrl(Context context, UMessage message) {
        if (message.url != null && !message.url.isEmpty()) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)));
        }
    }

    public void openActivity(Context context, UMessage message) {
        if (message.activity != null && !message.activity.isEmpty()) {
            start(context, new Intent().setClassName(context, message.activity));
        }
    }

    /** The app's own action for go_custom messages; nothing by default. */
    public void dealWithCustomAction(Context context, UMessage message) {
    }

    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
