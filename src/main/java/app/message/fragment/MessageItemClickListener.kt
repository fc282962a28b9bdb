package app.message.fragment

import android.content.Intent
import account.manager.AccountManager
import app.message.list.MessageAdapter
import app.message.model.MessageBean
import com.allatia.chain.chap.module.message.activity.MessageActivity
import com.allatia.chain.chap.module.message.activity.MessageDetailActivity

/**
 * 列表项点击事件
 */
class MessageItemClickListener(val fragment: MessageListFragment) : MessageAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        var unread = false
        val message: MessageBean? = with(fragment.viewModel) {
            if (records.value == null) {
                null
            } else {
                val message = records.value!![position]
                val token = AccountManager.instance.currentUser?.token

                if (!message.isSystemMessage() && message.status != 2) {
                    unread = true
                    // 标记为已读
                    message.status = 2

                    val task = batchTask
                    task.token = token
                    task.ids = message.id
                    task.execute()
                }
                message
            }
        }

        if (message != null) {
            val intent = Intent(fragment.context, MessageDetailActivity::class.java)
            intent.putExtra("message", message)
            fragment.context?.startActivity(intent)

            if (unread) {
                fragment.adapter?.notifyDataSetChanged()

                (fragment.activity as? MessageActivity)?.viewModel?.run {
                    val count = counts.value

                    if (count != null) {
                        counts.value = count - 1
                    }
                }
            }
        }
    }

}
