/*
 * Handles download events for the update APK. Progress is posted through the app handler to the
 * shared progress bar and percentage text. A failed download restores the upgrade button. A
 * successful download passes the file to the update callback, and if installing starts, the button
 * becomes an install button.
 */
package app.update

import android.content.Context
import android.view.View
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.download.library.DownloadListenerAdapter
import com.download.library.DownloadTask
import com.download.library.Extra
import java.io.File
import java.text.NumberFormat

class DownloadCallback(private val dialog: UpdateDialog,
                       private val context: Context,
                       private val apkFile: File) : DownloadListenerAdapter() {

    override fun onDownloadStatusChanged(extra: Extra, status: Int) {
        // A failed download is shown, and the button comes back for another try
        if (status == DownloadTask.STATUS_ERROR) {
            dialog.progressText?.setText(R.string.download_download_fail)
            dialog.dialog?.findViewById<View>(R.id.btn_upgrade)?.visibility = View.VISIBLE
        }
        // Only a successful download goes past here; every other status, errors included, stops.
        if (status != DownloadTask.STATUS_SUCCESSFUL) return

        val callback = dialog.updateCallback
        val installStarted = callback?.install(apkFile.absolutePath)

        // A missing callback (null) or a false result leaves downloaded unset, so the next click
        // downloads again.
        if (installStarted != true) return
        dialog.downloaded = true

        val clickView = dialog.dialog?.findViewById<QMUIRoundButton>(R.id.btn_upgrade)
        clickView?.text = context.getString(R.string.install)
        clickView?.visibility = View.VISIBLE
        // Hiding the progress area leaves only the install button, and because downloaded is now
        // true, its next click goes to the install branch of DownloadClickListener.
        dialog.progressLayout = dialog.dialog?.findViewById(R.id.download_progress)
        dialog.progressLayout?.visibility = View.GONE
    }

    override fun onProgress(url: String?, currentOffset: Long, totalLength: Long, usedTime: Long) {
        ChainApp.getInstance().handler.post {
            dialog.progressBar?.max = totalLength.toFloat()
            dialog.progressBar?.setProgress(currentOffset.toFloat())
            // For currentOffset 512 and totalLength 2048 the ratio is 0.25, which the locale
            // percent format shows as something like 25%.
            val percent = NumberFormat.getPercentInstance().format(currentOffset.toFloat() / totalLength)
            dialog.progressText?.text = context.getString(R.string.download_progress, percent)
        }
    }
}
