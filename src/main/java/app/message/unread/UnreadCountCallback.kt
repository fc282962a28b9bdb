package app.message.unread

import androidx.lifecycle.Observer
import com.allatia.chain.chap.module.message.activity.MessageActivity

/**
 * 监听未读消息数量
 */
class UnreadCountCallback<T>(val activity: MessageActivity) : Observer<T> {

    override fun onChanged(value: T) {
        activity.binding.count = value as Int?
    }

}
