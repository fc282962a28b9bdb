/*
 * Linear layout manager that, before its normal measure pass, fetches and measures a view for
 * every adapter position. It records each view's margin-inclusive width and height and returns the
 * view to the recycler. The final size still comes from LinearLayoutManager.onMeasure with the
 * unchanged specs.
 */
package com.allatia.chain.chap.module.devicedetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SyLinearLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    val maxItemCount = 100

    /**
     * Scratch pair overwritten for each child: [0] is width plus left and right margins, [1] is
     * height plus top and bottom margins. After the loop it holds the last child's sizes.
     */
    val measuredSizes = IntArray(2)


    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthMode = MeasureSpec.getMode(widthSpec)
        val heightMode = MeasureSpec.getMode(heightSpec)

        val widthSize = MeasureSpec.getSize(widthSpec)
        val heightSize = MeasureSpec.getSize(heightSpec)


        val count = itemCount

        for (i in 0 until count) {
            val childWidthSpec = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED)

            //计算子View宽度
            val view = recycler.getViewForPosition(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Width uses the RecyclerView's own width spec, while the height spec comes from the
            // child's layout height against an UNSPECIFIED parent spec, so a fixed height is
            // measured exactly.
            view.measure(
                widthSpec,
                ViewGroup.getChildMeasureSpec(childWidthSpec, paddingTop + paddingBottom, params.height)
            )
            // Example: a measuredWidth of 100 with 8 margins on each side stores 116.
            measuredSizes[0] = view.measuredWidth + params.leftMargin + params.rightMargin
            measuredSizes[1] = view.measuredHeight + params.bottomMargin + params.topMargin
            // Each view goes back to the recycler right after measuring, so it can be reused in
            // the later layout pass.
            recycler.recycleView(view)
            if (orientation == HORIZONTAL) {
                val mainSize = measuredSizes[0]
                if (i == 0) {
                    val crossSize = measuredSizes[1]
                }
            } else {
                val mainSize = measuredSizes[1]
                if (i == 0) {
                    val crossSize = measuredSizes[0]
                }
            }

        }

        // The RecyclerView's own measure sets the size from the specs.
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }

}
