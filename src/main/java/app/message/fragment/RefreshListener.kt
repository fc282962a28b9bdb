package app.message.fragment

import com.allatia.chain.chap.ChainApp

/**
 * 刷新事件
 */
class RefreshListener(val fragment: MessageListFragment) : d.p.a.b.b.c.f {

    override fun a(it: d.p.a.b.b.a.f) {
        ChainApp.instance().handler.postDelayed({
            fragment.viewModel.loadData()
        }, 500L)
    }

}
