/*
 * Handles a view click by action: 0 switches the DeviceListFragment's nav bar into search mode,
 * and 1 shows a fixed message through MessageHelper.
 */
package app.device.home

import android.view.View
import support.app.helper.MessageHelper

/**
 * For either action, fragment must be a DeviceListFragment, or the cast fails.
 */
class ViewClickHandler(val action: Int, val fragment: Any?) :
    (View) -> Unit {

    override fun invoke(v: View) {
        // Any value other than 0 or 1 throws NullPointerException.
        if (action == 0) {
            (fragment as DeviceListFragment).mDataBinding.deviceNavBar.showSearchMode()
        } else if (action == 1) {
            MessageHelper.showMessage((fragment as DeviceListFragment).context, "\u656c\u8bf7\u671f\u5f85")
        } else {
            throw NullPointerException()
        }
    }

}
