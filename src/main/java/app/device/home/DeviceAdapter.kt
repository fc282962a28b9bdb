/*
 * RecyclerView adapter that shows devices in one of two data-bound row layouts. getItemViewType
 * turns the adapter-wide viewMode into a type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder sets the device on the binding and opens the detail screen on click. Rows
 * are read from items, which callers fill; nothing in this adapter adds to or removes from it.
 */
package app.device.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDeviceMiniBinding
import app.databinding.ItemDeviceLargeBinding
import app.device.bean.DeviceBean
import app.device.bean.ViewMode
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity

class DeviceAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val items: MutableList<DeviceBean> by lazy { ArrayList<DeviceBean>() }
    var viewMode = ViewMode.mini
    val miniViewType = 1
    var context: Context? = context

    class ExpansionViewHolder(itemView: View, val binding: ItemDeviceLargeBinding):
        RecyclerView.ViewHolder(itemView)
    class MiniViewHolder(itemView: View, val binding: ItemDeviceMiniBinding):
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = getItems().size

    /**
     * Every row gets the same type, expansion giving 0 and mini giving 1, so a new viewMode
     * affects the whole list once rows are rebound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewMode) {
            ViewMode.expansion -> {
                0
            }
            ViewMode.mini -> {
                miniViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpansionViewHolder) {
            holder.binding.item = getItems()[position]
            holder.itemView.setOnClickListener {
                //如果有RecycleView 添加事件
                val intent = Intent(context, DeviceDetailActivity::class.java)
                // DeviceBean is Serializable, so it travels in the intent under the key
                // deviceBean; the position is the one captured when this row was bound.
                intent.putExtra("deviceBean", getItems()[position])
                context?.startActivity(intent)
            }

        } else if (holder is MiniViewHolder) {
            holder.binding.item = getItems()[position]
            holder.itemView.setOnClickListener {
                //如果有RecycleView 添加事件
                val intent = Intent(context, DeviceDetailActivity::class.java)
                intent.putExtra("deviceBean", getItems()[position])
                context?.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than miniViewType, such as 0 for expansion, gets the large layout.
        if (viewType == miniViewType) {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_device_mini, parent, false ) as ItemDeviceMiniBinding
            return MiniViewHolder(binding.root, binding)
        } else {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_device_large, parent, false ) as ItemDeviceLargeBinding
            return ExpansionViewHolder(binding.root, binding)
        }
    }

    fun getItems(): List<DeviceBean> = items
}
