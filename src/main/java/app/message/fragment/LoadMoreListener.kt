package app.message.fragment

import account.manager.AccountManager
import app.paging.LoadState
import com.allatia.chain.chap.ChainApp

/**
 * 加载更多事件
 */
class LoadMoreListener(val fragment: MessageListFragment) : d.p.a.b.b.c.e {

    override fun a(it: d.p.a.b.b.a.f) {
        ChainApp.instance().handler.postDelayed({
            with(fragment.viewModel) {
                loadState.j(LoadState.NEXT_LOADING)

                val token = AccountManager.instance.currentUser?.token
                val page = mode.value

                listTask.token = token
                listTask.page = page
                listTask.execute()
            }
        }, 1000L)
    }
}
