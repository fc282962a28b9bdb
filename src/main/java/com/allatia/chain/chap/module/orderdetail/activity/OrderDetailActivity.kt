/*
 * Sets up the order detail screen with a white status bar and dark icons, a navigation bar whose
 * back control closes this activity, and a list decorated by OrderItemDecoration. initData does
 * nothing, so all setup happens in initStatusBar and initView.
 */
package com.allatia.chain.chap.module.orderdetail.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityOrderDetailBinding
import app.order.decor.OrderItemDecoration
import com.allatia.chain.chap.R
import com.gyf.immersionbar.ImmersionBar

class OrderDetailActivity : BaseDataBindingActivity<ActivityOrderDetailBinding>() {
    override val layoutId: Int
        get() = R.layout.activity_order_detail

    override fun initStatusBar() {
        // init() comes last, after every setting, as in the other screens.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        // Keeps the layout below the status bar instead of drawing under it.
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.init()
    }

    override fun initData() {

    }

    override fun initView() {
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        mDataBinding.recyclerView.apply {
            // LinearLayoutManager lays items out vertically by default.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(OrderItemDecoration())
        }
    }
}
