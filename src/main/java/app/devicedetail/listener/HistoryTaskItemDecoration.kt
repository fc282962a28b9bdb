package app.devicedetail.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Spacing of the finished-task cards: 15dp at the sides, 10dp above each card and below the last.
 */
class HistoryTaskItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.set(dpToPx(15).toInt(), dpToPx(10).toInt(), dpToPx(15).toInt(), if (last) dpToPx(10).toInt() else 0)
    }
}
