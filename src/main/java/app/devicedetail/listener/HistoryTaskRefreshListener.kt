/*
 * On pull-down refresh, waits half a second on the app's handler, then calls refresh() on the
 * history view model.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 下拉刷新列表
 */
internal class HistoryTaskRefreshListener(
    private val activity: DeviceHistoryTaskActivity
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        ChainApp.instance.handler.postDelayed({
            activity.viewModel.refresh()
        }, 500)
    }
}
