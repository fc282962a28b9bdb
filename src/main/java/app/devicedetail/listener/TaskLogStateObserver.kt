/*
 * Maps each load state to the log activity's status view, showing the error, empty or loading
 * page, or the content.
 */
package app.devicedetail.listener

import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity
import androidx.lifecycle.Observer

/**
 * 状态变化
 */
internal class TaskLogStateObserver(private val activity: DeviceTaskLogActivity)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null state, or any state not listed below, leaves the current view in place. Unlike
        // the device detail screen, EMPTY shows the empty page here.
        when(t as LoadState?) {
            LoadState.ERROR -> {
                activity.actionHandle?.switcher?.show(ErrorStatusLayout::class.java)
            }
            LoadState.SUCCESS -> {
                activity.actionHandle?.showContent()
            }
            LoadState.EMPTY -> {
                activity.actionHandle?.switcher?.show(EmptyStatusLayout::class.java)
            }
            LoadState.LOADING -> activity.actionHandle?.switcher?.show(LoadingStatusLayout::class.java)
            else -> {}
        }
    }
}
