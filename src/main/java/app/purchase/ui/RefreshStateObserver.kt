package app.purchase.ui

import androidx.lifecycle.Observer
import app.paging.LoadState

class RefreshStateObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val loadState = value as LoadState?
        loadState?.let {
            when(it) {
                // The spinner stops on NONE, COMPLETE or NO_MORE_DATA; other states and null leave
                // it as it is.
                LoadState.NONE, LoadState.COMPLETE, LoadState.NO_MORE_DATA -> {
                    fragment.binding.refreshLayout.isRefreshing = false
                }
                else -> {

                }
            }
        }
    }
}
