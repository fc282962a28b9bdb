package app.devicedetail.listener

import app.paging.LoadState
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import androidx.lifecycle.Observer

/**
 * 状态变化
 */
internal class DeviceStatusObserver(private val activity: DeviceDetailActivity)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null state falls to else and leaves the current view. FAILED shows the error page;
        // SUCCESS and EMPTY show the content view.
        when(t as LoadState?) {
            LoadState.ERROR -> {
                activity.helper?.switcher?.show(ErrorStatusLayout::class.java)
            }
            LoadState.SUCCESS -> {
                activity.helper?.showContent()
            }
            LoadState.EMPTY -> {
                activity.helper?.showContent()
            }
            // Only LOADING switches to the loading layout.
            LoadState.LOADING -> activity.helper?.switcher?.show(LoadingStatusLayout::class.java)
            else -> {}
        }
    }
}
