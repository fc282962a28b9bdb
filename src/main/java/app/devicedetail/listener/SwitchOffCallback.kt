/*
 * A touch outside the dialog sets the overtime alarm switch to off, as the dismiss listener does
 * on click.
 */
package app.devicedetail.listener

import app.dialog.core.OutsideTouchListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

internal class SwitchOffCallback(
    private val activity: DeviceDSettingActivity
) : OutsideTouchListener {
    override fun onOutsideTouch() {
        //关闭开关
        activity.mDataBinding.settingOvertimeAlarm.setSettingSwitchStatus(false)
    }

}
