/*
 * Shows disk usage entries as progress rows in a RecyclerView. A checked entry gets selected
 * backgrounds and a bar coloured by its usage, while an unchecked entry gets a grey bar. Callers
 * fill the list returned by getItems and notify the adapter themselves, because nothing here calls
 * the notify methods. Row clicks and long clicks pass the bound position to the optional listener.
 * showPlot decides both whether the process label shows and whether long clicks reach the
 * listener.
 */
package task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBinding
import app.device.bean.PlotConfigDiskUsageBean
import com.allatia.chain.chap.R

class PlotAdapter(val showPlot: Boolean = false) : RecyclerView.Adapter<PlotAdapter.PlotViewHolder>() {

    /**
     * Nullable, so clicks are dropped until a listener is assigned.
     */
    var listener: OnPlotActionListener? = null

    /**
     * 磁盘监控信息
     */
    private val items by lazy {
        ArrayList<PlotConfigDiskUsageBean>()
    }


    interface OnPlotActionListener {
        fun onItemClick(pos: Int)
        fun onItemLongClick(pos: Int)
    }

    override fun onBindViewHolder(holder: PlotViewHolder, position: Int) {
        val item = getItems()[position]
        holder.binding.progressInfo = item

        holder.binding.tvPlotProcess.visibility = if (showPlot) View.VISIBLE else View.GONE
        holder.binding.tvPlotProcess.text = item.processes.toString()
        // The bar is set from usagePercent on every bind, whether or not the entry is checked;
        // only the colour depends on checked.
        holder.binding.progressBar.progress = item.usagePercent().toFloat()
        holder.binding.ivSsd.visibility = if (item.ssd) View.VISIBLE else View.GONE

        if (item.checked) {
            // 选中
            holder.binding.directoryLayout.setBackgroundResource(R.drawable.drop_layout_selected_bg)
            holder.binding.tvPlotProcess.setBackgroundResource(R.drawable.table_label_selected)
            when {
                // Worked example: a usage of 49 gives green, 50 through 89 give blue, and 90 or
                // more falls to the accent colour.
                item.usagePercent() < 50 -> {
                    // 盘中空间占比少于50%，绿色
                    holder.binding.progressBar.progressBarColor = holder.itemView.context.getColor(R.color.colorGreen)
                }
                item.usagePercent() in 50..89 -> {
                    // 空间占比达50%不足90% ,蓝色
                    holder.binding.progressBar.progressBarColor = holder.itemView.context.getColor(R.color.blue)
                }
                else -> {
                    // 其余状态
                    holder.binding.progressBar.progressBarColor = holder.itemView.context.getColor(R.color.colorAccent)
                }
            }
        } else {
            // 未选中
            holder.binding.directoryLayout.setBackgroundResource(R.drawable.drop_layout_unselected_bg)
            holder.binding.tvPlotProcess.setBackgroundResource(R.drawable.table_label_unselected)
            holder.binding.progressBar.progressBarColor = holder.itemView.context.getColor(R.color.layout_alpha_bg)
        }

        // Reports the position captured when this row was bound, not a value read at click time.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }

        holder.itemView.setOnLongClickListener {
            // 长按只在 showPlot 时回调，但总是消费事件
            if (showPlot) listener?.onItemLongClick(position)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotViewHolder {
        val itemBinding = DataBindingUtil.inflate<ProgressBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_device_dierctory,
            parent,
            false
        )
        return PlotViewHolder(itemBinding.root, itemBinding)
    }

    override fun getItemCount(): Int {
        return getItems().size
    }


    /**
     * Returns the backing list itself, so edits made through it change what the adapter shows.
     */
    fun getItems(): MutableList<PlotConfigDiskUsageBean> {
        return items
    }

    class PlotViewHolder(itemView: View, val binding: ProgressBinding) : RecyclerView.ViewHolder(itemView)
}
