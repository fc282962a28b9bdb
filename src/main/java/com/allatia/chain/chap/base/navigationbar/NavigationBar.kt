/*
 * A compound toolbar view that inflates its layout, applies title, subtitle, colour and icon
 * attributes from XML, and hands its left and right icons to NavigationClickListener. In search
 * mode it hides the title block and right action behind an expanded SearchView and registers
 * itself as that view's listener. onClose then restores the normal layout, and each query change
 * goes to the TitleSetter from setNavigationSearchTextChangeCallBack.
 */
package com.allatia.chain.chap.base.navigationbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.callback.PageCallback
import app.callback.TitleSetter
import com.allatia.chain.chap.base.R

open class NavigationBar : LinearLayout, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private var leftNavIv: ImageView? = null

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var titleIconView: ImageView? = null
    private var rightNavIv: ImageView? = null

    private var showNavArrow = true

    /**
     * Not read in this class; internal visibility lets other code in the same module reach the
     * callback stored by setNavigationBackCallBack.
     */
    internal var navigationBackCallback: PageCallback? = null
    private var searchTextChangeCallback: TitleSetter? = null

    private var searchView: SearchView? = null
    private var titleLayout: LinearLayout? = null
    open var rightNavAction: FrameLayout? = null
    open var leftNavView: FrameLayout? = null
    /**
     * Read from XML; when false, showSearchMode hides the whole left area and indents the search
     * field instead.
     */
    private var searchShowLeftNav = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this)
        leftNavIv = findViewById(R.id.leftNavActionIv)
        leftNavView = findViewById(R.id.leftNavView)
        rightNavAction = findViewById(R.id.rightNavAction)
        titleView = findViewById(R.id.nvaTitle)
        subtitleView = findViewById(R.id.nvaSubtitle)
        titleIconView = findViewById(R.id.titleIcon)
        rightNavIv = findViewById(R.id.rightNavActionIv)
        searchView = findViewById(R.id.nav_search)
        titleLayout = findViewById(R.id.nav_title_layout)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar, 0, 0)
            val titleStr = a.getString(R.styleable.NavigationBar_title)
            val titleColor = a.getColor(R.styleable.NavigationBar_titleColor, Color.BLACK)

            val subtitleStr = a.getString(R.styleable.NavigationBar_subtitle)
            val subtitleColor = a.getColor(R.styleable.NavigationBar_subtitleColor, Color.BLACK)

            showNavArrow = a.getBoolean(R.styleable.NavigationBar_showNavArrow, true)
            // -1 marks an attribute that was not set, so the layout's own image is kept for that
            // icon.
            val navIcon = a.getResourceId(R.styleable.NavigationBar_nav_titleIcon, -1)
            val rightNavIcon = a.getResourceId(R.styleable.NavigationBar_nav_rightNavIcon, -1)
            val leftNavIcon = a.getResourceId(R.styleable.NavigationBar_nav_leftNavIcon, -1)
            val showTitleIcon = a.getBoolean(R.styleable.NavigationBar_nav_showTitleIcon, false)
            searchShowLeftNav = a.getBoolean(R.styleable.NavigationBar_nav_searchShowLeftNav, true)
            // The default of 0 is a fully transparent colour, so nothing is painted when no
            // background attribute is given.
            setBackgroundColor(a.getColor(R.styleable.NavigationBar_nav_backgroundColor, 0))
            a.recycle()

            leftNavIv?.visibility = if (showNavArrow) View.VISIBLE else View.GONE
            titleView?.setTextColor(titleColor)
            subtitleView?.setTextColor(subtitleColor)
            setTitle(titleStr)
            setSubtitle(subtitleStr)

            if (showTitleIcon){
                titleIconView?.visibility = View.VISIBLE
                // The title icon is only made visible when nav_showTitleIcon is true; a
                // nav_titleIcon given without that flag is ignored.
                if (navIcon != -1) titleIconView?.setImageResource(navIcon)
            }
            if (rightNavIcon != -1) rightNavIv?.setImageResource(rightNavIcon)
            if (leftNavIcon != -1) leftNavIv?.setImageResource(leftNavIcon)
        }

        // The left icon gets index 0 and the right icon 1, each paired with this bar.
        leftNavIv?.setOnClickListener(NavigationClickListener(0, this))
        rightNavIv?.setOnClickListener(NavigationClickListener(1, this))

    }

    override fun onQueryTextSubmit(query: String) = false

    /**
     * Each change, including clearing the field, passes the full current text to the callback;
     * with no callback set the change is still reported as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchTextChangeCallback?.setTitle(newText)
        return true
    }

    // Replaces the title area with an expanded search field
    fun showSearchMode() {
        titleLayout?.visibility = View.GONE
        searchView?.setOnCloseListener(this)
        searchView?.setOnQueryTextListener(this)
        searchView?.visibility = View.VISIBLE
        searchView?.isIconified = false
        rightNavAction?.visibility = View.GONE
        // Both branches cast the search field's layout params to FrameLayout.LayoutParams, so it
        // must sit directly inside a FrameLayout in the layout.
        if (searchShowLeftNav) {
            val layoutParams = searchView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = 0
            searchView?.layoutParams = layoutParams
        } else {
            leftNavView?.visibility = View.GONE
            val layoutParams = searchView?.layoutParams as FrameLayout.LayoutParams
            // This converts 16dp to pixels: at density 2.0 it gives 32, and at 2.625 it gives 42.
            layoutParams.marginStart = (16 * context.resources.displayMetrics.density).toInt()
            searchView?.layoutParams = layoutParams
        }
    }

    /**
     * Sets every view that showSearchMode may hide back to VISIBLE, whatever its earlier state
     * was; returning true tells SearchView the listener handled the close.
     */
    override fun onClose(): Boolean {
        titleLayout?.visibility = View.VISIBLE
        searchView?.visibility = View.GONE
        rightNavAction?.visibility = View.VISIBLE
        leftNavView?.visibility = View.VISIBLE
        return true
    }

    open fun setNavigationBackCallBack(callback: PageCallback) {
        navigationBackCallback = callback
    }

    open fun setNavigationSearchTextChangeCallBack(callback: TitleSetter) {
        searchTextChangeCallback = callback
    }

    open fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
    }

    open fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }
}
