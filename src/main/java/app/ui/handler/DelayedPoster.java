/*
 * Posts a runnable to the main-thread handler after a delay, using the poster as the token.
 */
package app.ui.handler;

import android.os.SystemClock;

/**
 * 带延时功能的
 */
public final class DelayedPoster {

    public static boolean postDelayed(MainHandlerPoster invoker, Runnable action, long delay) {
        long delayTime = delay;
        // A negative delay is treated as 0, so -500 runs as soon as possible.
        if (delayTime < 0)
            delayTime = 0L;
        long postTime = SystemClock.uptimeMillis() + delayTime;
        // Passing invoker as the token lets everything posted for that poster be removed together
        // through the handler.
        return MainHandlerPoster.mainHandler.postAtTime(action, invoker, postTime);
    }
}
