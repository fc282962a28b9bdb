package app.update

import android.content.Context
import android.view.View
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import d.e.a.h
import d.e.a.z
import java.io.File
import java.text.NumberFormat

class DownloadCallback(private val dialog: UpdateDialog,
                       private val context: Context,
                       private val apkFile: File) : h() {

    override fun a(task: z, cause: Int) {
        // 1005 marks a finished download
        if (cause != 1005) return

        val value = dialog.updateCallback
        val installExists = value?.contains(apkFile.absolutePath)

        if (installExists != true) return
        dialog.downloaded = true

        val clickView = dialog.dialog?.findViewById<QMUIRoundButton>(R.id.update_btn_ok)
        clickView?.text = context.getString(R.string.install)
        clickView?.visibility = View.VISIBLE
        dialog.progressLayout = dialog.dialog?.findViewById(R.id.download_progress)
        dialog.progressLayout?.visibility = View.GONE
    }

    override fun b(url: String?, currentOffset: Long, totalLength: Long, extra: Long) {
        val app = ChainApp.getInstance()
        app.handler.post {
            dialog.progressBar?.max = totalLength.toFloat()
            dialog.progressBar?.setProgress(currentOffset.toFloat())
            val percent = NumberFormat.getPercentInstance().format(currentOffset.toFloat() / totalLength)
            dialog.progressText?.text = context.getString(R.string.download_progress, percent)
        }
    }
}
