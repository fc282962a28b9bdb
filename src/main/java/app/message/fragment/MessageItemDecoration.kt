package app.message.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line between the message rows of the list.
 */
class MessageItemDecoration(recyclerView: RecyclerView) :
    DividerItemDecoration(recyclerView.context, VERTICAL)
