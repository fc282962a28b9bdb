package app.device.home

import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import o.o.o_2

/**
 * 状态观察者
 */
class StatusObserver<T>(val viewModel: DeviceListFragment) : o_2<T> {

    override fun a(t: T) {
        // A null state, or any state not listed, leaves the views unchanged.
        when (t as LoadState?) {
            LoadState.SHOW_LOADING -> viewModel.pageStateView?.stateManager?.show(LoadingStatusLayout::class.java)
            LoadState.SHOW_REFRESH -> {
                // Clears the page state view so the refresh shows the list itself.
                viewModel.pageStateView?.clear()
                viewModel.mDataBinding.refreshLayout.q()
            }
            LoadState.HIDE_REFRESH -> {
                viewModel.mDataBinding.refreshLayout.q()
                // HIDE_REFRESH is handled as a failed load, so the error layout is shown.
                viewModel.pageStateView?.stateManager?.show(ErrorStatusLayout::class.java)
            }
            LoadState.EMPTY -> {
                viewModel.mDataBinding.refreshLayout.q()
                viewModel.pageStateView?.stateManager?.show(EmptyStatusLayout::class.java)
            }
            else -> return
        }
    }

}
