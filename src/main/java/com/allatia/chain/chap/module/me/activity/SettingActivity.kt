package com.allatia.chain.chap.module.me.activity

import android.widget.LinearLayout
import android.widget.TextView
import app.base.activity.BaseActivity
import app.me.listener.DismissListener
import app.me.listener.LogoutConfirmListener
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import d.n.a.j.g.b.b_2
import d.n.a.j.g.d_2
import o.b.a.h

//我的设置
class SettingActivity : BaseActivity() {
    override fun initView() {
        findViewById<NavigationBar>(R.id.navigation_bar).setNavigationBackCallBack(this)
        val version = findViewById<TextView>(R.id.tv_setting_version)
        // The version label is a fixed string and is not read from package info.
        version.setText("当前版本: V 1.0.7")
        val logout = findViewById<LinearLayout>(R.id.layout_setting_sing_out)
        // Each click on logout builds and shows a new confirmation dialog.
        h.h_2.B0(logout) {
            b_2(this).let {
                it.k = "是否退出登录"
                val cancel = d_2("取消")
                cancel.b = 0
                cancel.c = 1
                cancel.e = DismissListener
                it.f_3.add(cancel)

                val confirm = d_2("确定")
                confirm.b = 0
                confirm.c = 1
                // Cancel uses the shared DismissListener object. Confirm gets a listener bound to
                // this activity.
                confirm.e = LogoutConfirmListener(this)
                it.f_3.add(confirm)
                // The dialog is built with the QMUI_Dialog style and shown at once.
                it.d(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
            }

        }
    }

    override val layoutId: Int get() {
        return R.layout.setting_page;
    }
}
