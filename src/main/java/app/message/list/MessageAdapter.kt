package app.message.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMessageBinding
import app.message.model.MessageBean
import com.allatia.chain.chap.R

/**
 * 消息列表适配器
 */
class MessageAdapter(context: Context) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    val items: MutableList<MessageBean> by lazy { mutableListOf<MessageBean>() }

    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
        if (items[position].isSystemMessage()) {
            holder.binding.unread.visibility = View.GONE
        } else {
            holder.binding.unread.visibility = if (items[position].status == 2) View.GONE else View.VISIBLE
        }
        holder.binding.item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = DataBindingUtil.inflate<ItemMessageBinding>(LayoutInflater.from(parent.context), R.layout.item_message, parent, false)
        return MessageViewHolder(binding.root, binding)
    }

    class MessageViewHolder(itemView: View, val binding: ItemMessageBinding) : RecyclerView.ViewHolder(itemView)

}
