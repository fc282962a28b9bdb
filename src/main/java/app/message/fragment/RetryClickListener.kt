package app.message.fragment

import android.view.View

/**
 * 重试点击事件
 */
class RetryClickListener(val fragment: MessageListFragment) : d.a.a.b.a.a.b {

    override fun d(view: View?) {
        fragment.viewModel.refresh()
    }

}
