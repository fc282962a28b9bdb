// Stand-in for the Downloader library's DownloadImpl: the entry point that starts a request for a URL.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {

    private static DownloadImpl instance;

    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context;
    }

    /** One per application. */
    public static synchronized DownloadImpl getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DownloadImpl(appContext);
        }
        return instance;
    }

    public ResourceRequest with(String url) {
        return ResourceRequest.with(context).url(url);
    }
}
