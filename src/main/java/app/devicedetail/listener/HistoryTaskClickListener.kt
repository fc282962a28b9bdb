package app.devicedetail.listener

import android.view.View
import app.statusview.callback.ClickListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity

internal class HistoryTaskClickListener(private val activity: DeviceHistoryTaskActivity)
    : ClickListener {

    /**
     * A click on the status view calls refresh() on the history view model, which reloads from the
     * first page.
     */
    override fun onClick(view: View) {
        activity.viewModel.refresh()
    }
}
