// Stand-in for the Downloader library's ResourceRequest: downloads a URL into a file on a background thread.
package com.download.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps one DownloadTask bound to the application context. enqueue needs the task's URL to be set.
 * It defaults the file to the cache's download folder, named by the URL's non-negative hash. It
 * then fetches the file on one shared background thread, so downloads run one at a time, and posts
 * status and progress to the main looper.
 */
public class ResourceRequest {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** Without quickProgress, progress is reported at most this often. */
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    private final Context context;
    private final DownloadTask task = new DownloadTask();

    private ResourceRequest(Context context) {
        this.context = context;
        task.mContext = context;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }

    public DownloadTask getDownloadTask() {
        return task;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        if (task.mFile == null) {
            task.mFile = new File(new File(context.getCacheDir(), "download"),
                    String.valueOf(task.mUrl.hashCode() & 0x7fffffff));
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> download(main, listener));
    }

    private void download(Handler main, DownloadListenerAdapter listener) {
        long start = SystemClock.elapsedRealtime();
        main.post(() -> listener.onDownloadStatusChanged(task, DownloadTask.STATUS_DOWNLOADING));
        HttpURLConnection connection = null;
        int status = DownloadTask.STATUS_SUCCESSFUL;
        try {
            connection = (HttpURLConnection) new URL(task.mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.mUrl);
            }
            long length = connection.getContentLengthLong();
            File parent = task.mFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long downloaded = 0;
            long reported = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(task.mFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = SystemClock.elapsedRealtime();
                    if (task.quickProgress || now - reported >= PROGRESS_INTERVAL_MS) {
                        reported = now;
                        postProgress(main, listener, downloaded, length, now - start);
                    }
                }
            }
            postProgress(main, listener, downloaded, length, SystemClock.elapsedRealtime() - start);
        } catch (IOException e) {
            e.printStackTrace();
            status = DownloadTask.STATUS_ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        int result = status;
        main.post(() -> listener.onDownloadStatusChanged(task, result));
    }

    private void postProgress(Handler main, DownloadListenerAdapter listener, long downloaded, long length, long usedTime) {
        main.post(() -> listener.onProgress(task.mUrl, downloaded, length, usedTime));
    }
}
