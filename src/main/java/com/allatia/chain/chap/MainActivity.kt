/*
 * Builds the app's three-page main screen. Any fragments the fragment manager already holds are
 * removed, and new device list, purchase and "me" fragments go into a ViewPager2 that cannot be
 * swiped. Pages therefore change only through the navigation bar's TextView tabs, each wired to a
 * TabClickListener with its index. A PageChangeListener is registered on the pager, and the
 * companion accessor exposes the activity's binding to other classes.
 */
package com.allatia.chain.chap

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.activity.BaseDataBindingActivity
import app.databinding.PagerBinding
import app.device.home.DeviceListFragment
import app.nav.PageChangeListener
import app.nav.TabClickListener
import app.purchase.ui.PurchaseFragment
import app.ui.banner.FragmentPageAdapter
import app.ui.grid.MeFragment
import com.gyf.immersionbar.ImmersionBar

/**
 * 主框架
 */
class MainActivity : BaseDataBindingActivity<PagerBinding>() {
    var firstFragment: DeviceListFragment? = null
    var secondFragment: PurchaseFragment? = null
    var thirdFragment: MeFragment? = null
    companion object{
        @JvmStatic
        fun getDataBinding(activity: MainActivity): PagerBinding = activity.mDataBinding
    }

    override val layoutId: Int get() = R.layout.activity_main

    override fun initView() {
        firstFragment = DeviceListFragment()
        secondFragment = PurchaseFragment()
        thirdFragment = MeFragment()



        // Removes fragments the manager still holds, such as ones restored from saved state, so
        // they are not shown next to the fresh instances; commitAllowingStateLoss lets this commit
        // even after state has been saved.
        val transaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            supportFragmentManager.popBackStack()
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()

        val pages = arrayListOf<Fragment>()
        pages.add(firstFragment!!)
        pages.add(secondFragment!!)
        pages.add(thirdFragment!!)
        val pagerAdapter = FragmentPageAdapter(this, pages)
        // With three pages and a limit of three, every page stays created rather than being
        // destroyed when off screen.
        mDataBinding.viewPager.offscreenPageLimit = pages.size
        mDataBinding.viewPager.adapter = pagerAdapter
        mDataBinding.viewPager.isUserInputEnabled = false
        // The pager does not save or restore its own state, which matches building new fragments
        // on every initView.
        mDataBinding.viewPager.isSaveEnabled = false

        // Marks the first tab selected to match the pager's initial page 0.
        mDataBinding.navigation.getChildAt(0).isSelected = true
        for (i in 0 until mDataBinding.navigation.childCount) {
            (mDataBinding.navigation.getChildAt(i) as TextView).setOnClickListener(TabClickListener(this, i))
        }

        mDataBinding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
    }

    override fun initStatusBar() {
        val styler: ImmersionBar = ImmersionBar.with(this)
        styler.statusBarDarkFont(true, 0.2f)
        styler.init()
    }

}
