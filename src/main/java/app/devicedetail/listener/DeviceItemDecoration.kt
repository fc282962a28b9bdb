package app.devicedetail.listener

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Spacing of the device detail's info rows: 8dp above the first row and below each row.
 */
class DeviceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(0, if (first) dpToPx(8).toInt() else 0, 0, dpToPx(8).toInt())
    }
}
