package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity

/**
 * 下拉刷新列表
 */
internal class HistoryTaskRefreshListener(
    private val activity: DeviceHistoryTaskActivity
) : d.p.a.b.b.c.f {
    override fun a(refreshLayout: d.p.a.b.b.a.f) {
        // A pull waits 500 ms on the app handler before calling refresh() on the view model.
        ChainApp.instance.handler.postDelayed({
            val companion = DeviceHistoryTaskActivity
            activity.viewModel.refresh()
        }, 500)
    }
}
