package app.message.list

import android.view.View

/**
 * 列表事件监听
 */
class ItemClickListener(val adapter: MessageAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.itemClickListener?.onItemClick(position)
    }

}
