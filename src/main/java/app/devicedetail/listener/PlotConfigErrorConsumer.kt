package app.devicedetail.listener

import app.device.bean.DiskType
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class PlotConfigErrorConsumer<T>(
    private val activity: DeviceManagerActivity
) : o.o.o_2<T> {

    /**
     * Each disk type shows its own failure text for 1.2 seconds, replacing any earlier tip. Null
     * and other types are ignored.
     */
    override fun a(t: T) {
        val errorBean = t as DiskType?
        errorBean?.let {
            when (errorBean) {
                DiskType.SYSTEM -> {
                    val tip = activity.getString(R.string.plot_config_set_failed1)
                    // Replace any tip dialog still showing
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 4
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                DiskType.READING -> {
                    val tip = activity.getString(R.string.plot_config_set_failed2)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 4
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                DiskType.DISABLE -> {
                    val tip = activity.getString(R.string.plot_config_set_failed3)
                    DialogHolder.tipDialog?.dismiss()
                    val builder = d.n.a.j.g.i.a(activity)
                    builder.a = 4
                    builder.c = tip
                    builder.a().also { DialogHolder.tipDialog = it }.show()
                    ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 1200L)
                }
                else -> {}
            }
        }
    }
}
