/*
 * Sets the spacing around each device item in a RecyclerView. Every item gets the same left and
 * right inset. The first item gets a small top gap, later items a larger one, and the last item
 * extra bottom space. The last-item check only works if items is kept the same size as the
 * adapter's data.
 */
package app.device.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.bean.DeviceBean
import com.allatia.chain.chap.R
import app.util.dpToPx
import com.allatia.chain.chap.ChainApp

open class SpacingDecoration : RecyclerView.ItemDecoration() {
    var topOffset = dpToPx(10).toInt()
    var textSize = dpToPx(20)
    var sideOffset = dpToPx(25).toInt()
    val paint = Paint()
    var items: List<DeviceBean> = emptyList()

    init {
        paint.color = ChainApp.instance.getColor(R.color.color_999999);paint.textSize = textSize;paint.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A position of -1 or lower means the view has no adapter position, so it gets no offset.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        if (position <= -1) {
            return
        }
        if (position == 0) {
            outRect.set(sideOffset, dpToPx(5).toInt(), sideOffset, 0)
            return
        }
        Log.d("TAG_dsfsd", "$position-${items.size}")
        // For example, with 4 items, position 3 gets a 15dp bottom inset and positions 1 and 2 get
        // none.
        outRect.set(sideOffset, topOffset, sideOffset, if (position == items.size - 1) dpToPx(15).toInt() else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

}
