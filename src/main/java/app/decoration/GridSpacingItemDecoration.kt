/*
 * Item decoration for grids that gives every item fixed right and bottom offsets and a left offset
 * on items whose layout position starts a row. Under a GridLayoutManager, items in the last row
 * get a separate bottom offset.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(
    private val spanCount: Int,
    spacing: Int,
    private val leftSpacing: Int,
    private val rightSpacing: Int,
    private val topSpacing: Int,
    private val lastRowBottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightSpacing
        outRect.bottom = topSpacing
        // Example: with spanCount 3, positions 0, 3 and 6 get leftSpacing.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = leftSpacing
        }
        //找到最后一行
        val itemCount = if (parent.adapter != null) parent.adapter!!.itemCount else 0 //条目数
        if (itemCount > 0) {
            val childAdapterPosition = parent.getChildAdapterPosition(view) //独立的位置
            val layoutManager = parent.layoutManager
            var inLastRow = false
            if (layoutManager is GridLayoutManager) {
                // Example: 7 items over 3 spans give rowCount 3. Position 6 yields 6/3+1 = 3 and
                // is in the last row; position 5 yields 2 and is not.
                var rowCount = itemCount / spanCount
                if (itemCount % spanCount != 0) {
                    rowCount++
                }
                inLastRow = childAdapterPosition / spanCount + 1 == rowCount //是否最后一行
            } else if (layoutManager is StaggeredGridLayoutManager) {}
            // A lastRowBottom of -1 keeps topSpacing as the bottom offset even on the last row.
            if (inLastRow && lastRowBottom != -1) {
                outRect.bottom = lastRowBottom
            }
        }
    }
}
