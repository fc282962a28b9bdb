// Stand-in for the Downloader library's DownloadListenerAdapter: progress and status callbacks, on the main thread.
package com.download.library;

public class DownloadListenerAdapter {

    /** downloaded and length in bytes (length -1 when the server does not say), usedTime in ms. */
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** status is one of DownloadTask's STATUS_ codes. */
    public void onDownloadStatusChanged(Extra extra, int status) {
    }
}
