package com.allatia.chain.chap.module.spl

import app.base.activity.BaseActivity
import app.splash.SplashDelayContinuation
import com.allatia.chain.chap.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun initData() {
        // Startup continues inside SplashDelayContinuation, which receives this activity.
        GlobalScope.launch(block = SplashDelayContinuation(this))
    }

    override fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        // Dark font is off here; the other screens pass true.
        immersionBar.statusBarDarkFont(false, 0.2f)
        immersionBar.init()
    }

    // Back navigation is ignored on the splash screen.
    override fun onBackPressed() {

    }
}
