/*
 * Feeds ViewPager2 from a caller-supplied fragment list, handing back the stored instance for each
 * position and using the list size as the page count.
 */
package app.ui.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter(
    fragmentActivity: FragmentActivity,
    fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    // 初始化Fragment集合
    var fragments: ArrayList<Fragment> = fragments

    // 决定页面Item(即Fragment)是哪一个
    override fun createFragment(position: Int): Fragment {
        // Position must be in 0 until fragments.size.
        return fragments[position]
    }

    // 决定ViewPager2页面Item数
    override fun getItemCount(): Int {
        return fragments.size
    }
}
