/*
 * Lists device history tasks in a RecyclerView, binding each DeviceHistoryTaskBean to a row and
 * forwarding row clicks with their position to an optional listener. Callers fill the list
 * returned by getItems and must notify the adapter after changing it.
 */
package task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecordItemBinding
import app.device.bean.DeviceHistoryTaskBean
import com.allatia.chain.chap.R

class ProgressListAdapter : RecyclerView.Adapter<ProgressListAdapter.ProgressViewHolder>() {

    var listener: OnItemClickListener? = null

    /**
     * Created on first access and then reused, so every call to getItems returns the same list.
     */
    private val items by lazy {
        ArrayList<DeviceHistoryTaskBean>()
    }

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        holder.binding.item = getItems()[position]
        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time; nothing happens while listener is null.
            listener?.onItemClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        val dataBinding = DataBindingUtil.inflate<RecordItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_device_history_task,
            parent,
            false
        )

        return ProgressViewHolder(dataBinding.root, dataBinding)
    }

    override fun getItemCount(): Int {
        return getItems().size
    }


    fun getItems(): MutableList<DeviceHistoryTaskBean> {
        return items
    }

    /**
     * The id equals the position, so it follows a row's place rather than its data; RecyclerView
     * only uses it when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ProgressViewHolder(itemView: View, val binding: RecordItemBinding) : RecyclerView.ViewHolder(itemView)


    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
}
