/*
 * When the list is pulled up for more, waits one second on the app's handler. It then marks the
 * state NEXT_LOADING and has the history task fetch the next page with the current filter.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import app.paging.LoadState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

internal class HistoryTaskLoadListener(
    private val activity: DeviceHistoryTaskActivity
) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ChainApp.instance.handler.postDelayed({
            activity.viewModel.run {
                getLoadState().value = LoadState.NEXT_LOADING

                // selectedIndex 1 sends "true" and 2 sends "false". Any other index sends an empty
                // status.
                val selectStatus = when (selectedIndex) {
                    1 -> "true"
                    2 -> "false"
                    else -> ""
                }
                // The filter is set again before each loadMore, so a changed selection applies to
                // the page fetched next.
                historyTask.configure(token, hostId, deviceUuid, selectStatus)
                historyTask.loadMore()
            }
        }, 1000)
    }

}
