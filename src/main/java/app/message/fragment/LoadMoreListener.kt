package app.message.fragment

import account.manager.AccountManager
import app.paging.LoadState
import com.allatia.chain.chap.ChainApp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 加载更多事件
 */
class LoadMoreListener(val fragment: MessageListFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ChainApp.instance.handler.postDelayed({
            with(fragment.viewModel) {
                loadState.value = LoadState.NEXT_LOADING

                val token = AccountManager.instance.currentUser?.token
                val page = nextPage

                listTask.token = token
                listTask.page = page
                listTask.execute()
            }
        }, 1000L)
    }
}
