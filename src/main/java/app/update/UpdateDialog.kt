/*
 * Holds the shared state of the update flow in a single instance: the update callback, the current
 * alert dialog and its progress views, and the needUpdate and downloaded flags. It registers
 * itself as the listener of a lazily built VersionChecker. It compares the fetched version codes
 * with the stored one and reports a newer version to the callback. The click, download and dismiss
 * listeners all read and write these fields.
 */
package app.update

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.core.AlertDialog
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.update.model.AppVersionBean
import app.storage.UpdateCallback
import app.util.AppConfigPreferenceUtil
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import java.io.File

class UpdateDialog : PagingListener<AppVersionBean> {
    var updateCallback: UpdateCallback? = null
    val versionChecker by lazy { VersionChecker() }

    var dialog: AlertDialog? = null
    var progressBar: RoundCornerProgressBar? = null
    var progressLayout: LinearLayout? = null
    var progressText: TextView? = null

    var needUpdate: Boolean = false
    var downloaded: Boolean = false

    init {
        // Reading versionChecker here creates it, so the listener is attached before any load.
        versionChecker.setListener(this)
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: AppVersionBean, vararg result: PageResult) {
        val prefs = AppConfigPreferenceUtil.getInstance()
        // A missing stored code gives -1, so any remote code of 0 or more counts as newer.
        val current = prefs.preferences.getInt("version_code", -1)
        val remote = Integer.parseInt(data.versionCode)

        val min = Integer.parseInt(data.minRunVersion)
        // With current 5 and min 7, needUpdate becomes true.
        needUpdate = current < min
        //比较版本号，服务器有新版本时把更新说明和下载地址交给回调
        if (remote > current) {
            updateCallback?.showUpdate(data.description.orEmpty(), data.url.orEmpty())
        }
    }

    override fun onLoadFailed(model: PagingModel<*>, message: String?, vararg result: PageResult) {
    }

    fun getAPKFile(context: Context, deleteIfExists: Boolean): File {
        // The fixed name under the external cache lets download and install use the same path.
        val file = File(context.externalCacheDir, "ttcircle.apk")
        if (file.exists() && deleteIfExists) {
            file.delete()
        }
        return file
    }

    companion object {
        val instance: UpdateDialog = Holder.holder
    }

    /**
     * This nested object holds the one instance that the companion's instance returns.
     */
    private object Holder {
        val holder = UpdateDialog()
    }
}
