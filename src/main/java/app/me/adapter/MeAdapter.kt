/*
 * Shows settings entries in a RecyclerView through data binding. onCreateViewHolder inflates one
 * binding per row. onBindViewHolder sets the row's entry and attaches a MeItemClickListener, which
 * looks the entry up again by position.
 */
package app.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.me.bean.MeSettingBean
import com.allatia.chain.chap.R
import app.databinding.ItemMeSettingBinding
import androidx.databinding.DataBindingUtil

class MeAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = context

    /**
     * Callers fill this list; nothing here notifies the adapter, so a change needs a notify call
     * before it appears.
     */
    val items: MutableList<MeSettingBean> by lazy { mutableListOf<MeSettingBean>() }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.run {
            // The cast holds because onCreateViewHolder creates only ViewHolder instances.
            this as ViewHolder
            this.binding.item = items[position]
            itemView.setOnClickListener(MeItemClickListener(this@MeAdapter,position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMeSettingBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_me_setting, parent, false
        )
        return ViewHolder(binding.root, binding)
    }

    class ViewHolder(itemView: View, val binding: ItemMeSettingBinding) :
        RecyclerView.ViewHolder(itemView)

}
