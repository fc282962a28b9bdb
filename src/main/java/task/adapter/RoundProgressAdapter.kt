/*
 * Shows current device tasks as round progress rows, setting each bar from the task's progress and
 * forwarding row clicks with their position to an optional listener. Items live in the list
 * returned by getItems, which callers fill and then notify the adapter about.
 */
package task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressItemBinding
import app.device.bean.DeviceTaskBean
import com.allatia.chain.chap.R

class RoundProgressAdapter : RecyclerView.Adapter<RoundProgressAdapter.RoundProgressViewHolder>() {


    var listener: OnItemClickListener? = null

    private val items by lazy {
        ArrayList<DeviceTaskBean>()
    }


    override fun onBindViewHolder(holder: RoundProgressViewHolder, position: Int) {
        val item = getItems()[position]
        holder.binding.progressInfo = item
        // taskProgress is scaled by 100 before it reaches the bar, so a value of 0.42 shows as 42.
        holder.binding.taskProgress.progress = (item.taskProgress * 100).toFloat()
        holder.itemView.setOnClickListener {
            // Uses the position from the last bind; clicks are ignored while no listener is set.
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundProgressViewHolder {
        val itemBinding = DataBindingUtil.inflate<ProgressItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_device_task,
            parent,
            false
        )
        return RoundProgressViewHolder(itemBinding.root, itemBinding)
    }

    override fun getItemCount(): Int {
        return getItems().size
    }


    /**
     * Hands out the lazily created backing list, the same instance on each call.
     */
    fun getItems(): MutableList<DeviceTaskBean> {
        return items
    }

    class RoundProgressViewHolder(itemView: View, val binding: ProgressItemBinding) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
}
