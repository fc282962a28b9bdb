package app.message.fragment

import android.view.View
import app.statusview.callback.ClickListener

/**
 * 重试点击事件
 */
class RetryClickListener(val fragment: MessageListFragment) : ClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.refresh()
    }

}
