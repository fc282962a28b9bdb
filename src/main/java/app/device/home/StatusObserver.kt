/*
 * Turns each LoadState into a page state for the fragment. Loading shows the loading layout and
 * success shows the content. Failure and empty show their own layouts. Every state except loading
 * also stops the pull-to-refresh animation.
 */
package app.device.home

import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import androidx.lifecycle.Observer

/**
 * 状态观察者
 */
class StatusObserver<T>(val fragment: DeviceListFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast allows null, and null goes to the else branch without changing anything.
        when (t as LoadState?) {
            LoadState.LOADING -> fragment.pageStateView?.switcher?.show(LoadingStatusLayout::class.java)
            LoadState.SUCCESS -> {
                fragment.pageStateView?.showContent()
                fragment.mDataBinding.refreshLayout.finishRefresh()
            }
            LoadState.FAILED -> {
                fragment.mDataBinding.refreshLayout.finishRefresh()
                fragment.pageStateView?.stateManager?.show(ErrorStatusLayout::class.java)
            }
            LoadState.EMPTY -> {
                fragment.mDataBinding.refreshLayout.finishRefresh()
                fragment.pageStateView?.stateManager?.show(EmptyStatusLayout::class.java)
            }
            else -> return
        }
    }

}
