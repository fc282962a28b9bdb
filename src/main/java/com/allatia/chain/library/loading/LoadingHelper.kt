package com.allatia.chain.library.loading

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.statusview.callback.ClickListener

/**
 * Puts status pages over a view, or over an activity's content: the target is moved into a
 * LoadingLayout that takes its place, index and layout params in its parent. The content shows
 * until a page is asked for.
 */
class LoadingHelper private constructor() {

    fun <T : Any> bind(target: T, listener: ClickListener?): LoadingHandle<T> {
        val content: View = when (target) {
            is Activity -> target.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            is View -> target
            else -> throw IllegalArgumentException("Cannot bind status pages to $target")
        } ?: throw IllegalStateException("The activity has no content view yet")
        val parent = content.parent as? ViewGroup
            ?: throw IllegalStateException("The view to bind must be in a parent")
        val index = parent.indexOfChild(content)
        val params = content.layoutParams
        parent.removeViewAt(index)
        val layout = LoadingLayout(content.context, content, listener)
        parent.addView(layout, index, params)
        return LoadingHandle(layout)
    }

    companion object {
        @JvmField
        val instance = LoadingHelper()

        @JvmStatic
        fun getInstance(): LoadingHelper = instance
    }
}
