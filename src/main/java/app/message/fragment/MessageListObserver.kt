package app.message.fragment

import androidx.lifecycle.Observer
import app.message.model.MessageBean

/**
 * 列表数据监听
 */
class MessageListObserver<T>(private val fragment: MessageListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val data = value as List<MessageBean>?

        fragment.adapter?.run {
            data?.let {
                items.clear()
                items.addAll(data)

                notifyDataSetChanged()
            }
        }
    }

}
