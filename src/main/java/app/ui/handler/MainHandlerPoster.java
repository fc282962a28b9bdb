/*
 * Defines a poster for delayed work on the main thread, sharing one Handler tied to the main
 * looper.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 运行在主线程延迟执行的功能
 */
public interface MainHandlerPoster {

    /**
     * Interface fields are static, so every implementer shares this single handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    boolean postDelayed(Runnable action, long delay);

}
