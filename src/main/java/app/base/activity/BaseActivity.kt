/*
 * Base activity that styles the status bar, reports app start to the push agent and, unless a
 * subclass defers it, sets layoutId as content and then runs initView before initData. A press
 * outside the focused EditText hides the soft keyboard and clears focus. Back requests go to the
 * normal back handling.
 */
package app.base.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.callback.PageCallback
import com.allatia.chain.chap.base.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity
import com.umeng.message.PushAgent
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity(), PageCallback {
    // 是否需要延迟设置contentView，用于延迟通过DataBindingUtil设置contentView
    protected var deferContent = false

    override fun onReady() {}

    override fun onBackRequested() {
        onBackPressed()
    }

    /**
     * Acts only on ACTION_DOWN and always forwards the event to super, so the touched view still
     * receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev) && v is EditText) {
                val im = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(v.windowToken, 0)
                v.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Example: a field at window point (100, 400) sized 300×50 spans x 100–400 and y 400–450,
        // so a press at (50, 420) returns true. The bounds are strict, so a press exactly on the
        // border counts as outside.
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return (!(event.x > left && event.x < right
                    && event.y > top && event.y < bottom))
        }
        return false
    }

    /**
     * The result is passed as statusBarDarkFont's flag and is false only for
     * DeviceDSettingActivity.
     */
    protected open fun useLightStatusBar(): Boolean {
        return this !is DeviceDSettingActivity
    }

    @ColorRes
    protected open fun getStatusBarColor(): Int {
        return R.color.content_bg
    }

    open fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(useLightStatusBar(), 0.2f)
            fitsSystemWindows(true)
            statusBarColor(getStatusBarColor())
            init()
        }
    }

    @get:LayoutRes
    protected abstract val layoutId: Int

    protected open fun initView() {}

    protected open fun initData() {}

    /**
     * deferContent is read here, so a subclass must set it before calling super.onCreate. When it
     * is true, the subclass must set the content itself and call the init hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        PushAgent.getInstance(this).onAppStart()

        // 不需要延迟设置contentView的时候直接进行初始化
        if (!deferContent) {
            setContentView(layoutId)
            initView()
            initData()
        }
    }
}
