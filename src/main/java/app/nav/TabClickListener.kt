/*
 * When its tab is clicked, jumps MainActivity's pager straight to that tab's fixed page.
 */
package app.nav

import android.view.View
import com.allatia.chain.chap.MainActivity

class TabClickListener(val activity: MainActivity, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mDataBinding.viewPager.setCurrentItem(position, false)
    }
}
