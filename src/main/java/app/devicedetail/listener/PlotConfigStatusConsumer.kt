/*
 * Shows a tip dialog for each stage of applying the plot config. Loading shows an info tip with
 * the loading text, Failed shows a fail tip and Success shows a success tip. Each branch dismisses
 * DialogHolder.tipDialog, creates a QMUITipDialog and keeps it in DialogHolder.dialog before
 * showing it.
 */
package app.devicedetail.listener

import app.device.bean.LoadStatus
import androidx.lifecycle.Observer
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class PlotConfigStatusConsumer<T>(
    private val activity: DeviceManagerActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        // A null value shows nothing, and LoadStatus values not listed fall to the empty else.
        val loadStatus = t as LoadStatus?
        loadStatus?.let {
            when (loadStatus) {
                LoadStatus.Failed -> {
                    val tip = activity.getString(R.string.plot_config_set_failed)
                    // Replace any tip dialog still showing
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                    // Failed tips have DismissDialogRunnable posted after 1200 ms, while Success
                    // tips wait 2000 ms.
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                LoadStatus.Success -> {
                    val tip = activity.getString(R.string.plot_config_set_success)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 2000L)
                }
                // Loading posts no DismissDialogRunnable, so nothing here schedules this tip's
                // closing. It stays up until other code closes it.
                LoadStatus.Loading -> {
                    val tip = activity.getString(R.string.loading)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                }
                else -> {}
            }
        }
    }
}
