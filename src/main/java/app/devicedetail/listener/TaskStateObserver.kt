package app.devicedetail.listener

import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import androidx.lifecycle.Observer

/**
 * 状态变化
 */
internal class TaskStateObserver(private val activity: DeviceTaskActivity)
    : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // A null state falls to else and changes nothing.
        when(t as LoadState?) {
            LoadState.ERROR -> {
                // On error the refresh is finished as failed before the error layout shows.
                activity.mDataBinding.refreshLayout.finishRefresh(false)
                activity.actionHandle?.switcher?.show(ErrorStatusLayout::class.java)
            }
            LoadState.SUCCESS -> {
                // SUCCESS and EMPTY both finish the refresh, then show content or the empty layout.
                activity.mDataBinding.refreshLayout.finishRefresh()
                activity.actionHandle?.showContent()
            }
            LoadState.EMPTY -> {
                activity.mDataBinding.refreshLayout.finishRefresh()
                activity.actionHandle?.switcher?.show(EmptyStatusLayout::class.java)
            }
            // LOADING leaves the refresh layout untouched.
            LoadState.LOADING -> activity.actionHandle?.switcher?.show(LoadingStatusLayout::class.java)
            else -> {}
        }
    }
}
