package app.update

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import d.e.a.c0
import d.e.a.d0
import d.e.a.f
import java.io.File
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

            f.c(ChainApp.getInstance())
            val builder = c0.b(f.b_3)
            val request = builder.a
            request.g = url
            run {
                if (!apk.exists() && apk.isFile) {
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
                request.z = apk
                request.C = ""
                val absolutePath = apk.absolutePath
                val utils = d0.a_4
                val requestContext = request.y
                // the library's own cache folder for downloads
                val downloadDir = File(requestContext.cacheDir, "download")
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }
                if (absolutePath.startsWith(downloadDir.absolutePath)) {
                    request.H = false
                } else if (!TextUtils.isEmpty(request.C)) {
                    request.m(true)
                    request.H = true
                } else {
                    request.m(false)
                    request.H = true
                }
            }

            val task = builder.a
            task.a_4 = true
            task.I = true
            builder.a(DownloadCallback(dialog, context, apk))
        } else {
            dialog.updateCallback?.contains(dialog.getAPKFile(context, false).absolutePath)
        }
    }
}
