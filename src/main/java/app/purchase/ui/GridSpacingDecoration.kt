/*
 * Spaces the items of a three-column grid. Every item gets a 13dp left gap, except in the first
 * column, where it is 0. Each row gets a 15dp bottom gap, except the last row, which gets 13dp.
 */
package app.purchase.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.dpToPx

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        // 是否在最后一行
        val lastRow = when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                // The row count rounds up, so 7 items make 3 rows, and position 6 falls in row 6/3
                // + 1 = 3, which is the last.
                val row = if (itemCount % 3 != 0) itemCount / 3 + 1 else itemCount / 3
                row == position / 3 + 1
            }
            is StaggeredGridLayoutManager -> {

                // Only a GridLayoutManager can mark a last row; other managers always get the 15dp
                // bottom gap.
                false
            }
            else -> {
                false
            }
        }
        if (!lastRow) outRect.bottom = dpToPx(15).toInt()
        outRect.left = dpToPx(13).toInt()
        //最底下
        if (lastRow) outRect.bottom = dpToPx(13).toInt()
        //左边那列没有左边的间距
        // 获取子view的水平位置
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            // 设置子view的左边padding为0
            outRect.left = 0
        }
    }
}
