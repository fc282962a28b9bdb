// Stand-in for the Downloader library's DownloadTask: one download of a URL to a file, and its status codes.
package com.download.library;

import java.io.File;

public class DownloadTask extends Extra {
    public static final int STATUS_DOWNLOADING = 1002;
    public static final int STATUS_SUCCESSFUL = 1005;
    public static final int STATUS_ERROR = 1007;

    File mFile;
    boolean forceDownload;
    boolean quickProgress;

    public File getFile() {
        return mFile;
    }
}
