package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity

internal class TaskRefreshListener(private val activity: DeviceTaskActivity) : d.p.a.b.b.c.f {
    /**
     * 下拉刷新列表
     */
    override fun a(refreshLayout: d.p.a.b.b.a.f) {
        // The refresh runs 500 ms later on the app handler, not inside the pull callback.
        ChainApp.instance.handler.postDelayed({
            DeviceTaskActivity
            activity.viewModel.refresh()
        }, 500)
    }
}
