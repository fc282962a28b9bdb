package com.allatia.chain.chap.module.spl

import app.base.activity.BaseActivity
import app.splash.SplashDelayContinuation
import com.allatia.chain.chap.R
import d.h.a.a.q.d_2
import d.i.a.g
import m.a.r0

class SplashActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun initData() {
        // Startup continues inside SplashDelayContinuation, which receives this activity.
        d_2.R(r0.a, null, 0, SplashDelayContinuation(this, null), 3, null)
    }

    override fun initStatusBar() {
        val immersionBar = g.n(this)
        // Only the first flag of l differs from the other screens' status bar setup.
        immersionBar.l(false, 0.2f)
        immersionBar.f()
    }

    // Back navigation is ignored on the splash screen.
    override fun onBackPressed() {

    }
}
