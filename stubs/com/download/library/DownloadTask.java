// Stand-in for the Downloader library's DownloadTask: one download of a URL to a file, and its status codes.
package com.download.library;

import android.content.Context;

import java.io.File;

public class DownloadTask extends Extra {
    public static final int STATUS_DOWNLOADING = 1002;
    public static final int STATUS_SUCCESSFUL = 1005;
    public static final int STATUS_ERROR = 1007;

    Context mContext;
    File mFile;
    String mAuthority = "";
    boolean customFile;
    boolean autoOpen;
    boolean forceDownload;
    boolean quickProgress;

    public Context getContext() {
        return mContext;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    /** The FileProvider authority that the file is shared under; empty for none. */
    public String getAuthority() {
        return mAuthority;
    }

    public void setAuthority(String authority) {
        mAuthority = authority;
    }

    /** Whether the file lies outside the downloader's own cache folder. */
    public boolean isCustomFile() {
        return customFile;
    }

    public void setCustomFile(boolean customFile) {
        this.customFile = customFile;
    }

    /** Opening the finished file needs an authority; this stand-in opens none, so it is only kept. */
    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    /** Downloads even on a metered network; this stand-in never asks, so it is only kept. */
    public void setForceDownload(boolean force) {
        forceDownload = force;
    }

    /** Reports progress on every read instead of once a second. */
    public void setQuickProgress(boolean quickProgress) {
        this.quickProgress = quickProgress;
    }
}
