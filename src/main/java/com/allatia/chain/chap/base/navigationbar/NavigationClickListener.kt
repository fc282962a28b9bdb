package com.allatia.chain.chap.base.navigationbar

import android.view.View

/**
 * Click on a navigation bar icon: index 0 (left) asks the page to go back, 1 (right) runs its action.
 */
class NavigationClickListener(val index: Int, val bar: NavigationBar) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index == 0) {
            bar.navigationBackCallback?.onBackRequested()
        } else if (index == 1) {
            bar.navigationBackCallback?.onReady()
        }
    }
}
