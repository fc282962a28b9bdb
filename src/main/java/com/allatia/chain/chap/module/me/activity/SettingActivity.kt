/*
 * Settings screen that implements LogoutHost by returning itself as the activity. It shows a fixed
 * version label, and tapping the sign-out row builds a QMUI message dialog. The dialog's cancel
 * action dismisses it and its confirm action hands this host to LogoutConfirmListener.
 */
package com.allatia.chain.chap.module.me.activity

import android.widget.LinearLayout
import android.widget.TextView
import app.base.activity.BaseActivity
import app.me.listener.DismissListener
import app.me.listener.LogoutConfirmListener
import app.me.listener.LogoutHost
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

//我的设置
class SettingActivity : BaseActivity(), LogoutHost {
    /**
     * Returns this activity itself, so LogoutHost users get the same instance.
     */
    override val activity get() = this

    override fun initView() {
        findViewById<NavigationBar>(R.id.navigation_bar).setNavigationBackCallBack(this)
        val version = findViewById<TextView>(R.id.tv_setting_version)
        version.setText("当前版本: V 1.0.7")
        val logout = findViewById<LinearLayout>(R.id.layout_setting_sing_out)
        logout.setOnClickListener {
            // A new dialog is built and shown on every tap of the row.
            QMUIDialog.MessageDialogBuilder(this).let {
                it.setMessage("是否退出登录")
                val cancel = QMUIDialogAction("取消")
                cancel.iconRes(0)
                cancel.prop(QMUIDialogAction.ACTION_PROP_NEUTRAL)
                cancel.onClick(DismissListener)
                it.addAction(cancel)

                val confirm = QMUIDialogAction("确定")
                confirm.iconRes(0)
                confirm.prop(QMUIDialogAction.ACTION_PROP_NEUTRAL)
                // Passing this gives the listener the LogoutHost, through which it reaches this
                // activity.
                confirm.onClick(LogoutConfirmListener(this))
                it.addAction(confirm)
                it.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
            }

        }
    }

    override val layoutId: Int get() {
        return R.layout.setting_page
    }
}
