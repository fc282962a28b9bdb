/*
 * Keeps MainActivity's status bar and bottom navigation in step with the ViewPager2 page. Each
 * time a page is selected, it restyles the status bar and marks only the matching navigation child
 * as selected.
 */
package app.nav

import androidx.viewpager2.widget.ViewPager2
import com.allatia.chain.chap.MainActivity
import com.allatia.chain.chap.R
import com.gyf.immersionbar.ImmersionBar

class PageChangeListener(val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Page 0 gets a light bar with dark icons, and every other page gets a dark bar with light
        // icons.
        if (position == 0) {
            val immersionBar = ImmersionBar.with(activity)
            immersionBar.statusBarDarkFont(true, 0.2f)
            immersionBar.statusBarColor(R.color.color_FAFAFA)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(activity)
            immersionBar.statusBarDarkFont(false, 0.2f)
            immersionBar.statusBarColor(R.color.color_2B2B42)
            immersionBar.init()
        }

        val childCount = activity.mDataBinding.navigation.childCount
        for (i in 0 until childCount) {
            activity.mDataBinding.navigation.getChildAt(i).isSelected = false
        }
        // The navigation needs a child for each page index, because getChildAt returns null past
        // the end.
        activity.mDataBinding.navigation.getChildAt(position).isSelected = true
    }
}
