// Stand-in for the Downloader library's DownloadImpl: holds the application context that requests use.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {

    private static DownloadImpl instance;
    private static Context context;

    private DownloadImpl() {
    }

    /** One per application; keeps the application context for requests. */
    public static synchronized DownloadImpl getInstance(Context context) {
        DownloadImpl.context = context.getApplicationContext();
        if (instance == null) {
            instance = new DownloadImpl();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }
}
