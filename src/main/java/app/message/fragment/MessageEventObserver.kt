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

    override fun onChanged(it: T) {
        val loadState = it as LoadState?

        when (loadState) {
            LoadState.INITIAL_LOADING -> {
                fragment.loader?.run { a.b(LoadingStatusLayout::class.java) }
            }

            LoadState.INITIAL_SUCCESS -> {
                binding.refreshLayout.l(true)
                binding.refreshLayout.q()

                fragment.loader?.a()
            }

            LoadState.INITIAL_FAILURE -> {
                fragment.loader?.run { a.b(ErrorStatusLayout::class.java) }

                binding.refreshLayout.s(false)
            }

            LoadState.NEXT_SUCCESS -> {
                binding.refreshLayout.l(false)
            }

            LoadState.NO_MORE_DATA -> {
                fragment.loader?.run { a.b(EmptyStatusLayout::class.java) }

                binding.refreshLayout.q()
            }

            LoadState.NEXT_FAILURE -> {
                binding.refreshLayout.p()
            }

            else -> return
        }
    }

}
