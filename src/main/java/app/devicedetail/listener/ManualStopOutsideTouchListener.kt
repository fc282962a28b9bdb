/*
 * When the manual stop dialog is closed by touching outside it, the auto task switch is turned
 * back on.
 */
package app.devicedetail.listener

import app.dialog.core.OutsideTouchListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class ManualStopOutsideTouchListener(
    private val activity: DeviceDSettingActivity
) : OutsideTouchListener {

    override fun onOutsideTouch() {
        activity.mDataBinding.settingAutoTask.setSettingSwitchStatus(true)
    }
}
