package app.purchase.ui

import androidx.lifecycle.Observer
import app.paging.LoadState

class RefreshStateObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val loadState = value as LoadState?
        loadState?.let {
            when(it) {
                // The spinner stops once a load ends; other states and null leave
                // it as it is.
                LoadState.SUCCESS, LoadState.FAILED, LoadState.EMPTY, LoadState.NO_MORE_DATA -> {
                    fragment.binding.refreshLayout.isRefreshing = false
                }
                else -> {

                }
            }
        }
    }
}
