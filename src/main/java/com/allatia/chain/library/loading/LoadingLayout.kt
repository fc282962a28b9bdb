package com.allatia.chain.library.loading

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.statusview.callback.ClickListener
import base.status.StatusLayout

/**
 * Holds a bound view and the status pages shown in its place. Each page is made on first show
 * and kept; a tap on any page goes to the listener.
 */
@SuppressLint("ViewConstructor")
class LoadingLayout(context: Context, private val content: View, private val listener: ClickListener?) :
    FrameLayout(context) {

    private val pages = LinkedHashMap<Class<out StatusLayout>, View>()

    /** The page on screen, or null while the content is. */
    var current: Class<out StatusLayout>? = null
        private set

    init {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun show(page: Class<out StatusLayout>) {
        val shown = pages.getOrPut(page) {
            page.getDeclaredConstructor().newInstance().createView(context, this).also {
                it.setOnClickListener { view -> listener?.onClick(view) }
                addView(it)
            }
        }
        // The content stays laid out underneath so that it keeps its size.
        content.visibility = View.INVISIBLE
        for (view in pages.values) {
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
        current = page
    }

    fun showContent() {
        for (view in pages.values) {
            view.visibility = View.GONE
        }
        content.visibility = View.VISIBLE
        current = null
    }
}
