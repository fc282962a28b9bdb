package app.devicedetail.listener

import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import app.paging.LoadState

internal class HistoryTaskLoadListener(
    private val activity: DeviceHistoryTaskActivity
) : d.p.a.b.b.c.e {

    override fun a(refreshLayout: d.p.a.b.b.a.f) {
        // Load-more waits 1000 ms, twice as long as the refresh delay.
        ChainApp.instance.handler.postDelayed({
            val companion = DeviceHistoryTaskActivity
            activity.viewModel.run {
                // The state is set to NEXT_LOADING before the request is configured and run.
                loadState.j(LoadState.NEXT_LOADING)

                // selectedIndex 1 sends "true", 2 sends "false", and any other value sends an
                // empty status.
                val selectStatus = when (selectedIndex) {
                    1 -> "true"
                    2 -> "false"
                    else -> ""
                }
                val model = reportModel
                model.configure(hostId, taskId, deviceUuid, selectStatus)
                model.execute()
            }
        }, 1000)
    }

}
