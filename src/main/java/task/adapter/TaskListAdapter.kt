/*
 * Displays device configuration entries as plain rows, handing each DeviceConfigBean to the row's
 * data binding, with no click handling. The list from getItems is the adapter's own storage, so
 * callers change it in place and notify the adapter.
 */
package task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemInfoBinding
import app.device.bean.DeviceConfigBean
import com.allatia.chain.chap.R

class TaskListAdapter : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {

    /**
     * 信息列表
     */
    private val items by lazy {
        ArrayList<DeviceConfigBean>()
    }


    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // All display work is left to the layout, which reads the entry through the config binding
        // variable.
        holder.binding.config = getItems()[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val itemBinding = DataBindingUtil.inflate<ItemInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_device_detail,
            parent,
            false
        )
        return TaskViewHolder(itemBinding.root, itemBinding)
    }

    override fun getItemCount(): Int {
        return getItems().size
    }


    fun getItems(): MutableList<DeviceConfigBean> {
        return items
    }

    class TaskViewHolder(itemView: View, val binding: ItemInfoBinding) : RecyclerView.ViewHolder(itemView)
}
