package app.update

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.download.library.DownloadImpl
import java.io.IOException

class DownloadClickListener(private val dialog: UpdateDialog,
                            private val context: Context,
                            private val url: String)
    : AlertDialog.OnViewClickListener {
    override fun onClick(view: View, alertDialog: AlertDialog) {
        if (!dialog.downloaded) {
            view.visibility = View.GONE

            dialog.progressBar = dialog.dialog?.findViewById(R.id.download_progress_bar)
            dialog.progressLayout = dialog.dialog?.findViewById(R.id.download_progress)
            dialog.progressText = dialog.dialog?.findViewById(R.id.update_message)

            dialog.progressLayout?.visibility = View.VISIBLE
            val apk = dialog.getAPKFile(context, true)

            DownloadImpl.getInstance(ChainApp.instance).with(url).target(apk).setForceDownload(true).quickProgress().enqueue(DownloadCallback(dialog, context, apk))
        } else {
            dialog.updateCallback?.contains(dialog.getAPKFile(context, false).absolutePath)
        }
    }
}
