/*
 * Screen showing computing power figures. The view model is built lazily on first use, starts
 * loading and feeds its summary LiveData to a PowerObserver tied to this activity's lifecycle.
 * Three FAQ icons each get a FaqClickListener whose type picks the icon and string, and a click
 * shows that text in a QMUI popup below the icon. Base-class hooks supply the layout and a dark
 * status bar.
 */
package com.allatia.chain.chap.module.me.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityComputingPowerBinding
import app.me.listener.PowerObserver
import app.ui.home.HomeSummaryViewModel
import com.allatia.chain.chap.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup

//我的算力
class MyPowerActivity : BaseDataBindingActivity<ActivityComputingPowerBinding>() {
    /**
     * Function object used as the lazy initializer; each invoke builds a new HomeSummaryViewModel.
     */
    private class PowerViewModelFactory : ()->HomeSummaryViewModel{
        override fun invoke(): HomeSummaryViewModel {
            return HomeSummaryViewModel()
        }

    }

    /**
     * lazy runs the factory once, on the first access in initData, and reuses the result after
     * that.
     */
    private val viewModel by lazy(PowerViewModelFactory())
    override fun initView() {
        getBinding().navigationBar.setNavigationBackCallBack(this)
        // Types 0, 1 and 2 must match the branches in FaqClickListener.onClick.
        getBinding().ivPPowerFaq.setOnClickListener (FaqClickListener(0,this))
        getBinding().ivMyPowerFaq.setOnClickListener (FaqClickListener(1,this))
        getBinding().ivNetPowerFaq.setOnClickListener (FaqClickListener(2,this))
    }

    override fun initData() {
        viewModel.showLoading()
        // The observer is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        viewModel.summaryLiveData.observe(this, PowerObserver(this))
    }

    override val layoutId: Int get() {
        return R.layout.activity_computing_power
    }

    // 状态栏颜色资源
    override fun getStatusBarColor(): Int {
        return R.color.title_dark
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * A type outside 0..2 throws NullPointerException on click.
     */
    internal class FaqClickListener(private val type:Int,private val host:MyPowerActivity):View.OnClickListener{
        override fun onClick(v: View?) {
           // Each branch looks up its icon through the host's binding at click time and anchors
           // the popup to it.
           when(type){
               0->{
                   val layout = getBinding(host).ivPPowerFaq
                    val text = host.getString(R.string.power_p_faq)
                   showFaqPopup(host,layout,text)
               }
               1->{
                   val layout = getBinding(host).ivMyPowerFaq
                   val text = host.getString(R.string.power_my_faq)
                   showFaqPopup(host,layout,text)
               }
               2->{
                   val layout = getBinding(host).ivNetPowerFaq
                   val text = host.getString(R.string.power_net_faq)
                   showFaqPopup(host,layout,text)

               }
               else -> throw  NullPointerException()
           }
        }
    }


    companion object{
        /**
         * Lets the nested listener, which holds only a MyPowerActivity reference, reach the
         * activity's binding.
         */
        fun getBinding(host: MyPowerActivity):ActivityComputingPowerBinding{
            return host.getBinding()
        }

        /**
         * Builds a padded grey TextView holding the FAQ text and shows it in a popup anchored to
         * anchor.
         */
        private fun showFaqPopup(host: MyPowerActivity,anchor:View,text:String){
            val faqView = TextView(host)
            // dp2px converts from density-independent pixels, so spacing, padding and offsets
            // scale with screen density.
            val lineSpacingExtra = QMUIDisplayHelper.dp2px(host, 4)
            // Multiplier 1 means only the 4dp extra spacing changes the line height.
            faqView.setLineSpacing(lineSpacingExtra.toFloat(), 1f)
            val padding = QMUIDisplayHelper.dp2px(host, 20)
            faqView.setPadding(padding, padding, padding, padding)
            faqView.setText(text)
            faqView.setTextColor(host.getColor(R.color.cool_grey))
            QMUIPopup(
                host,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).let {
                it.preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                it.view(faqView)
                // The same margin is used for all four edges.
                val margin = QMUIDisplayHelper.dp2px(host, 20)
                it.edgeProtection(margin, margin, margin, margin)
                // Shifts the popup 20dp horizontally and, when it opens below the anchor, 5dp
                // vertically.
                it.offsetX(QMUIDisplayHelper.dp2px(host, 20))
                it.offsetYIfBottom(QMUIDisplayHelper.dp2px(host, 5))
                it.shadow(true)
                it.arrow(true)
                it.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                // Every setting is made before show(anchor), so all of them are in place when it
                // runs.
                it.show(anchor)
            }

        }
    }
}
