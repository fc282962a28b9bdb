/*
 * Handles clicks on the upgrade button. Before a download has finished, it hides the button and
 * binds the dialog's progress views. It then recreates the APK file and enqueues a forced download
 * whose events go to DownloadCallback. Once downloaded is set, a click only asks the update
 * callback to install the existing file.
 */
package app.update

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.download.library.DownloadImpl
import com.download.library.ResourceRequest
import java.io.File
import java.io.IOException

class DownloadClickListener(private val dialog: UpdateDialog,
                            private val context: Context,
                            private val url: String)
    : AlertDialog.OnViewClickListener {
    override fun onClick(view: View, alertDialog: AlertDialog) {
        if (!dialog.downloaded) {
            view.visibility = View.GONE

            // DownloadCallback writes progress into these shared fields, and if the dialog is null
            // they stay null, so its safe calls skip the updates.
            dialog.progressBar = dialog.dialog?.findViewById(R.id.download_progress_bar)
            dialog.progressLayout = dialog.dialog?.findViewById(R.id.download_progress)
            dialog.progressText = dialog.dialog?.findViewById(R.id.update_message)

            dialog.progressLayout?.visibility = View.VISIBLE
            // Passing true deletes any earlier APK, so each download starts from an empty file.
            val apk = dialog.getAPKFile(context, true)

            DownloadImpl.getInstance(ChainApp.getInstance())
            val builder = ResourceRequest.with(DownloadImpl.getContext())
            val request = builder.downloadTask
            request.url = url
            // Inside run, return@run on an IOException skips only the file setup below, and the
            // download is still enqueued.
            run {
                if (!apk.exists()) {
                    try {
                        val parentDir = File(apk.parent)
                        if (!parentDir.exists()) {
                            parentDir.mkdirs()
                        }
                        apk.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return@run
                    }
                }
                request.file = apk
                request.authority = ""
                val absolutePath = apk.absolutePath
                val requestContext = request.context
                // the library's own cache folder for downloads
                val downloadDir = File(requestContext.cacheDir, "download")
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }
                // A path under the library's download cache counts as a library file, while any
                // other path, such as the external cache APK, is marked as a custom file.
                if (absolutePath.startsWith(downloadDir.absolutePath)) {
                    request.isCustomFile = false
                } else if (!TextUtils.isEmpty(request.authority)) {
                    request.setAutoOpen(true)
                    request.isCustomFile = true
                } else {
                    request.setAutoOpen(false)
                    request.isCustomFile = true
                }
            }

            val task = builder.downloadTask
            // Forced download and quick progress are set on the builder's task before enqueue
            // starts it, with DownloadCallback bound to the same APK file.
            task.setForceDownload(true)
            task.setQuickProgress(true)
            builder.enqueue(DownloadCallback(dialog, context, apk))
        } else {
            // The file is not deleted here, so the finished download is what gets installed.
            dialog.updateCallback?.install(dialog.getAPKFile(context, false).absolutePath)
        }
    }
}
