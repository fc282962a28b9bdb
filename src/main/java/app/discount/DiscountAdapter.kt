/*
 * Shows a list of discount options as cards inflated through data binding. The adapter reads its
 * own items list directly for the count and for each bind, so whoever fills it must notify the
 * adapter afterwards. Each bind sets the discount label, its background, the subtitle, the title
 * and the selected look from one item. A tap is passed to the optional listener with the position
 * used at bind time.
 */
package app.discount

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBinding
import app.discount.model.DiscountItem
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import app.util.dpToPx

class DiscountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created empty on first access; the adapter does not copy it, so changes made through this
     * reference are what the next bind reads.
     */
    val items: MutableList<DiscountItem> by lazy { ArrayList<DiscountItem>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CardBinding>(
            LayoutInflater.from(parent.context), R.layout.item_product_duration, parent, false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder
        val item = items[position]
        // The value is kept in tenths; anything below 100 shows the discount label
        val shownDiscount = item.discount / 10.0
        // Example: discount 100 or more hides the label; 85 shows it.
        if (item.discount < 100) {
            viewHolder.binding.tvDiscount.visibility = View.VISIBLE
            val tags = item.tags
            // Without tags a fixed background resource is used; with tags a new drawable is built
            // on every bind.
            if (tags == null) {
                viewHolder.binding.tvDiscount.setBackgroundResource(R.drawable.vip_label)
            } else {
                val drawable = GradientDrawable()
                // The eight values are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top-left and bottom-right corners are rounded by 10.
                drawable.cornerRadii = floatArrayOf(
                    dpToPx(10), dpToPx(10), 0f, 0f, dpToPx(10), dpToPx(10), 0f, 0f
                )
                // With two or more tags the first two form the gradient and the rest are ignored;
                // one tag is repeated for a flat fill, and an empty list leaves the colors unset.
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                if (tags.size > 1) {
                    drawable.colors = intArrayOf(Color.parseColor(tags[0]), Color.parseColor(tags[1]))
                } else if (tags.isNotEmpty()) {
                    drawable.colors = intArrayOf(Color.parseColor(tags[0]), Color.parseColor(tags[0]))
                }
                viewHolder.binding.tvDiscount.background = drawable
            }
        } else {
            viewHolder.binding.tvDiscount.visibility = View.GONE
        }
        // Discount 85 gives 8.5 here. The subtitle is set even when the label is hidden.
        viewHolder.binding.subtitle = ChainApp.getAppContext().getString(R.string.card_discount, shownDiscount)
        viewHolder.binding.title = item.name
        // Both branches set the background and the icon, because a recycled row may still show the
        // state of the item it held before.
        if (item.checked) {
            viewHolder.itemView.setBackgroundResource(R.drawable.card_select)
            viewHolder.binding.ivChecked.visibility = View.VISIBLE
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.card)
            viewHolder.binding.ivChecked.visibility = View.GONE
        }
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    var listener: ClickListener? = null

    interface ClickListener {

        fun onItemClick(position: Int)
    }

    class ViewHolder(itemView: View, val binding: CardBinding) : RecyclerView.ViewHolder(itemView)
}
