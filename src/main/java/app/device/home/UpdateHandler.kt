/*
 * Handles app updates for a fragment. install launches the system package installer for a
 * downloaded APK, using a FileProvider content URI from Android N on and a file URI before, and
 * reports problems through toasts and the returned flag. showUpdate builds a dialog from the
 * update layout with the given description and download URL, stores it on the shared UpdateDialog
 * instance and shows it. Both methods need the fragment attached.
 */
package app.device.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.update.DismissListener
import app.update.DownloadClickListener
import app.update.UpdateDialog
import app.storage.UpdateCallback
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.R
import java.io.File

class UpdateHandler(private val fragment: Fragment) : UpdateCallback {
    /**
     * Opens the system installer for the APK at apkPath. Returns true only if that activity was
     * started. The fragment must be attached.
     */
    override fun install(apkPath: String): Boolean {
        val activity = fragment.activity!!
        var started = false
        try {
            if (TextUtils.isEmpty(apkPath)) {
                Toast.makeText(activity, "Apk路径为空", Toast.LENGTH_SHORT).show()
            } else {
                val file = File(apkPath)
                if (file.exists()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The installer is started in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N the installer receives a content URI and needs this grant
                        // to read the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Android N and later reject file URIs passed to other apps; the authority
                        // must match a FileProvider declared for this package.
                        FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    } else {
                        Uri.fromFile(file)
                    }
                    intent.setDataAndType(
                        uri,
                        "application/vnd.android.package-archive"
                    )
                    activity.startActivity(intent)
                    // Set only once startActivity returns without throwing.
                    started = true
                } else {
                    Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Any Exception or Error leaves started false and shows a retry toast.
            e.printStackTrace()
            Toast.makeText(activity, "安装失败，请重新下载", Toast.LENGTH_LONG).show()
        } catch (e: Error) {
            e.printStackTrace()
            Toast.makeText(activity, "安装失败，请重新下载", Toast.LENGTH_LONG).show()
        }
        return started
    }

    override fun showUpdate(description: String, url: String) {
        val updateDialog = UpdateDialog.instance
        val context = fragment.context!!
        // Dialog layout, its message text view and its download button
        val builder = AlertDialog.AlertDialogBuilder(context)
        builder.setLayoutId(R.layout.layout_update_dialog)
        builder.params.texts.put(R.id.tv_upgrade_content, description)
        // When an update is required, back presses and outside touches cannot dismiss the dialog.
        builder.params.cancelable = !updateDialog.needUpdate
        builder.params.onDismissListener = DismissListener(updateDialog)
        builder.setOnViewClickListener(R.id.btn_upgrade, DownloadClickListener(updateDialog, context, url))
        val dialog = builder.create()
        // Kept on the shared instance, which is also handed to the dismiss and download listeners.
        updateDialog.dialog = dialog
        // Shows the dialog just stored unless it is already showing.
        if (dialog == null || !dialog.isShowing) {
            updateDialog.dialog?.show()
        }
    }
}
