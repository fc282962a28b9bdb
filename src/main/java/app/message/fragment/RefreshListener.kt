package app.message.fragment

import com.allatia.chain.chap.ChainApp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 刷新事件
 */
class RefreshListener(val fragment: MessageListFragment) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        ChainApp.instance.handler.postDelayed({
            fragment.viewModel.loadData()
        }, 500L)
    }

}
