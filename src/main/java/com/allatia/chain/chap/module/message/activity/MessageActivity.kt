/*
 * Shows a two-page message screen, with system messages on page 0 and private messages on page 1,
 * below a custom two-tab header. Both tab clicks and page swipes go through selectTab, which
 * restyles both tabs and then moves the pager. This keeps the header and pager in step whichever
 * side starts the change. initData pushes the unread count from the intent into the
 * activity-scoped view model, which UnreadCountCallback observes.
 */
package com.allatia.chain.chap.module.message.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.activity.BaseDataBindingActivity
import app.databinding.TabPagerBinding
import app.message.fragment.PrivateMessageFragment
import app.message.fragment.SystemMessageFragment
import app.message.model.MessageType
import app.message.unread.UnreadCountCallback
import app.message.viewmodel.RecordCountViewModel
import app.ui.banner.FragmentPageAdapter
import com.allatia.chain.chap.R
import app.util.dpToPx
import androidx.lifecycle.ViewModelProvider

class MessageActivity : BaseDataBindingActivity<TabPagerBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
        /**
         * Any tab other than 0 counts as the private tab. That tab's label becomes 18sp in the
         * dark colour and its underline shows with a 30dp right margin, while the other label
         * drops to 14sp, muted, with its line hidden at 45dp. Tab 0 is the mirror image.
         */
        fun selectTab(activity: MessageActivity, tab: Int) {
            if (tab != 0) {
                activity.mDataBinding.tabMessageTv.setTextColor(activity.resources.getColor(R.color.color_FF9393B2))
                activity.mDataBinding.tabMessageTv.textSize = 14f
                activity.mDataBinding.tabMessageLine.visibility = View.GONE
                // The cast needs the underline's parent to be a RelativeLayout, and it throws
                // otherwise.
                val layoutParams = activity.mDataBinding.tabMessageLine.layoutParams as RelativeLayout.LayoutParams
                layoutParams.rightMargin = dpToPx(45).toInt()
                // Reassigning the params makes the view lay out again with the new margin.
                activity.mDataBinding.tabMessageLine.layoutParams = layoutParams
                activity.mDataBinding.tabPrivateMessageTv.setTextColor(activity.resources.getColor(R.color.color_FF313155))
                activity.mDataBinding.tabPrivateMessageTv.textSize = 18f
                activity.mDataBinding.tabPrivateMessageLine.visibility = View.VISIBLE
                val layoutParams2 = activity.mDataBinding.tabPrivateMessageLine.layoutParams as RelativeLayout.LayoutParams
                layoutParams2.rightMargin = dpToPx(30).toInt()
                activity.mDataBinding.tabPrivateMessageLine.layoutParams = layoutParams2
                // The pager moves last, with a smooth scroll, after the header is restyled.
                activity.mDataBinding.viewPager.setCurrentItem(1, true)
            } else {
                activity.mDataBinding.tabMessageTv.setTextColor(activity.resources.getColor(R.color.color_FF313155))
                activity.mDataBinding.tabMessageTv.textSize = 18f
                activity.mDataBinding.tabMessageLine.visibility = View.VISIBLE
                val layoutParams = activity.mDataBinding.tabMessageLine.layoutParams as RelativeLayout.LayoutParams
                layoutParams.rightMargin = dpToPx(30).toInt()
                activity.mDataBinding.tabMessageLine.layoutParams = layoutParams
                activity.mDataBinding.tabPrivateMessageTv.setTextColor(activity.resources.getColor(R.color.color_FF9393B2))
                activity.mDataBinding.tabPrivateMessageTv.textSize = 14f
                activity.mDataBinding.tabPrivateMessageLine.visibility = View.GONE
                val layoutParams2 = activity.mDataBinding.tabPrivateMessageLine.layoutParams as RelativeLayout.LayoutParams
                layoutParams2.rightMargin = dpToPx(45).toInt()
                activity.mDataBinding.tabPrivateMessageLine.layoutParams = layoutParams2
                activity.mDataBinding.viewPager.setCurrentItem(0, true)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_message

    var systemFragment: SystemMessageFragment? = null
    var privateFragment: PrivateMessageFragment? = null
    /**
     * Resolved on first access and scoped to this activity's ViewModelStore, so recreation returns
     * the same instance.
     */
    val viewModel: RecordCountViewModel by lazy {
        ViewModelProvider(this).get(
            RecordCountViewModel::class.java
        )
    }

    override fun initData() {
        // The observer is attached first, then the count is set, which is 0 when the intent has no
        // message_unread extra.
        viewModel.counts.observe(this, UnreadCountCallback(this))
        val count = intent.getIntExtra("message_unread", 0)
        viewModel.counts.value = count
    }

    override fun initView() {
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        mDataBinding.tabMessage.setOnClickListener { selectTab(this, 0) }
        mDataBinding.tabPrivateMessage.setOnClickListener { selectTab(this, 1) }
        systemFragment = SystemMessageFragment(MessageType.SYSTEM)
        privateFragment = PrivateMessageFragment(MessageType.PRIVATE)
        val list = arrayListOf<Fragment>()
        list.add(systemFragment!!)
        list.add(privateFragment!!)
        val adapter = FragmentPageAdapter(this, list)

        // With two pages, a limit of 2 keeps the off-screen page attached, so switching tabs never
        // rebuilds it.
        mDataBinding.viewPager.offscreenPageLimit = list.size
        mDataBinding.viewPager.adapter = adapter
        // The pager neither saves nor restores its state, so a recreated activity starts at page 0
        // with these new fragments.
        mDataBinding.viewPager.isSaveEnabled = false
        // Swipes feed back into selectTab so the header follows the page the user lands on.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(this@MessageActivity, position)
            }
        })
    }
}
