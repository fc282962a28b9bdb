/*
 * Shows a short info tip when setting the plot config fails, with one message each for TempDisk,
 * TargetDisk and Other. Each branch dismisses DialogHolder.tipDialog and builds a QMUITipDialog.
 * It keeps the dialog in DialogHolder.dialog, shows it, and posts DismissDialogRunnable to the app
 * handler after 1200 ms. A null value, or any other DiskType, shows nothing.
 */
package app.devicedetail.listener

import app.device.bean.DiskType
import androidx.lifecycle.Observer
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class PlotConfigErrorConsumer<T>(
    private val activity: DeviceManagerActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        // A value that is not a DiskType throws ClassCastException here.
        val diskType = t as DiskType?
        diskType?.let {
            when (diskType) {
                DiskType.TempDisk -> {
                    val tip = activity.getString(R.string.plot_config_set_failed1)
                    // Replace any tip dialog still showing
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                    // Earlier posts are not removed from the handler, so a runnable posted for a
                    // previous tip still runs on its own schedule.
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                // Same steps as TempDisk, using the plot_config_set_failed2 message.
                DiskType.TargetDisk -> {
                    val tip = activity.getString(R.string.plot_config_set_failed2)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                // Same steps and delay again, using plot_config_set_failed3.
                DiskType.Other -> {
                    val tip = activity.getString(R.string.plot_config_set_failed3)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = QMUITipDialog.Builder(activity)
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    builder.setTipWord(tip)
                    builder.create().also { DialogHolder.dialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                else -> {}
            }
        }
    }
}
