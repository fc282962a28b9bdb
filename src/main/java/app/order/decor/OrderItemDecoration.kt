package app.order.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Spacing of the order cards: 15dp at the sides and 10dp above each card.
 */
class OrderItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(dpToPx(15).toInt(), dpToPx(10).toInt(), dpToPx(15).toInt(), 0)
    }
}
