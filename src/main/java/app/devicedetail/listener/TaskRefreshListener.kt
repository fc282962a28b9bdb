/*
 * On pull-down refresh, waits half a second on the app's handler, then calls showRefresh() on the
 * task view model.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

internal class TaskRefreshListener(private val activity: DeviceTaskActivity) : OnRefreshListener {
    /**
     * 下拉刷新列表
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        ChainApp.instance.handler.postDelayed({
            activity.viewModel.showRefresh()
        }, 500)
    }
}
