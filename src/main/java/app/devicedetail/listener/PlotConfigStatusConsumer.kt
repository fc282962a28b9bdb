package app.devicedetail.listener

import app.device.bean.LoadStatus
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class PlotConfigStatusConsumer<T>(
    private val activity: DeviceManagerActivity
) : o.o.o_2<T> {

    /**
     * Each status replaces the single tip dialog in DialogHolder. Null and unlisted statuses
     * change nothing.
     */
    override fun a(t: T) {
        val loadStatus = t as LoadStatus?
        loadStatus?.let {
            when (loadStatus) {
                LoadStatus.ALREADY_UPDATE -> {
                    val tip = activity.getString(R.string.plot_config_set_failed)
                    // Replace any tip dialog still showing
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 3
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                    // The failure tip is dismissed after 1.2 seconds.
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                LoadStatus.SUCCESS -> {
                    val tip = activity.getString(R.string.plot_config_set_success)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 2
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                    // The success tip stays up for 2 seconds.
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 2000L)
                }
                // No dismissal is posted, so the loading tip stays until the next status replaces
                // it.
                LoadStatus.LOADING -> {
                    val tip = activity.getString(R.string.loading)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 4
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                }
                else -> {}
            }
        }
    }
}
