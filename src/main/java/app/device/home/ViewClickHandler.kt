package app.device.home

import android.view.View
import support.app.helper.MessageHelper

class ViewClickHandler(val primary: Int, val bind: Any?) :
    (View) -> Unit {

    override fun invoke(v: View) {
        // Any value other than 0 or 1 throws NullPointerException.
        if (primary == 0) {
            (bind as DeviceListFragment).mDataBinding.deviceNavBar.showSearchMode()
        } else if (primary == 1) {
            MessageHelper.showMessage((bind as DeviceListFragment).context, "\u656c\u8bf7\u671f\u5f85")
        } else {
            throw NullPointerException()
        }
    }

}
