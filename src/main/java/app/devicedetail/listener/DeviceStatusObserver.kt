package app.devicedetail.listener

import app.paging.LoadState
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import o.o.o_2

/**
 * 状态变化
 */
internal class DeviceStatusObserver(private val activity: DeviceDetailActivity)
    : o_2<Any> {
    override fun a(t: Any?) {
        // A null state falls to else and leaves the current view. ERROR, SUCCESS and EMPTY all
        // show the content view here.
        when(t as LoadState?) {
            LoadState.ERROR -> {
                activity.helper?.showContent()
            }
            LoadState.SUCCESS -> {
                activity.helper?.showContent()
            }
            LoadState.EMPTY -> {
                activity.helper?.showContent()
            }
            // Only LOADING switches to the loading layout.
            LoadState.LOADING -> activity.helper?.switcher.show(LoadingStatusLayout::class.java)
            else -> {}
        }
    }
}
