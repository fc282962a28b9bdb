/*
 * Turns a fixed list of PopupMenuBean entries into adapter rows. Each row is a single-choice
 * CheckedTextView that shows the entry's name and is ticked when its checked flag is set.
 */
package app.popup.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import app.popup.model.PopupMenuBean

/**
 * Rows of a list popup: each shows its name, and the checked entry carries the check mark.
 */
class PopupMenuAdapter(private val items: List<PopupMenuBean>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PopupMenuBean = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are reused, and text and check state are both set every time, so a reused
        // row never keeps the old entry's tick.
        val row = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        row.text = items[position].name
        row.isChecked = items[position].checked
        return row
    }
}
