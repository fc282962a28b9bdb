package app.message.fragment

import androidx.lifecycle.Observer
import app.databinding.RefreshBinding
import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout

/**
 * 事件相关监听
 */
class MessageEventObserver<T>(private val fragment: MessageListFragment) : Observer<T> {

    private val binding: RefreshBinding
        get() = fragment.binding

    override fun onChanged(value: T) {
        val loadState = value as LoadState?

        when (loadState) {
            LoadState.LOADING -> {
                fragment.loader?.switcher?.show(LoadingStatusLayout::class.java)
            }

            LoadState.SUCCESS -> {
                binding.refreshLayout.finishLoadMore(true)
                binding.refreshLayout.finishRefresh()

                fragment.loader?.showContent()
            }

            LoadState.FAILED -> {
                fragment.loader?.switcher?.show(ErrorStatusLayout::class.java)

                binding.refreshLayout.finishRefresh(false)
            }

            LoadState.NO_MORE_DATA -> {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            LoadState.EMPTY -> {
                fragment.loader?.switcher?.show(EmptyStatusLayout::class.java)

                binding.refreshLayout.finishRefresh()
            }

            LoadState.LOAD_MORE_FAILED -> {
                binding.refreshLayout.finishLoadMore(false)
            }

            else -> return
        }
    }

}
