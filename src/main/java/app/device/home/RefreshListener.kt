/*
 * On pull-to-refresh, puts the banner into its loading state at once and asks the device list to
 * refresh one second later through the app's handler.
 */
package app.device.home

import com.allatia.chain.chap.ChainApp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshListener(
    private val fragment: DeviceListFragment
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.bannerViewModel.showLoading()
        ChainApp.instance.handler.postDelayed(
            {
                fragment.viewModel.showRefresh()
            }, 1000
        )
    }
}
