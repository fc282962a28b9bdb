package app.devicedetail.listener

import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ManagerRefreshListener(
    private val activity: DeviceManagerActivity
) : OnRefreshListener {

    /**
     * The refresh-layout callback ignores its argument and always calls showRefresh().
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.showRefresh()
    }
}
