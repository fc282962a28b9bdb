/*
 * Binds a DeviceInfoBean to the device setting screen. The bean goes to the binding, and each
 * switch is on only when its flag equals 1. The overtime alarm row's description and colour depend
 * on alarmHour and timeoutAlarm. A null value leaves the screen unchanged, and a value of another
 * type throws on the cast.
 */
package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.device.bean.DeviceInfoBean
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class DeviceInfoConsumer<T>(
    private val activity: DeviceDSettingActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        val infoBean = t as DeviceInfoBean?
        infoBean?.let {
            activity.mDataBinding.apply {
                setUserInfo(infoBean)
                settingMonitor.setSettingSwitchStatus(infoBean.exceptionAlarm == 1)
                settingUpnp.setSettingSwitchStatus(infoBean.allowUpnp == 1)
                settingAutoTask.setSettingSwitchStatus(infoBean.manualStop == 1)
                settingAutoAsync.setSettingSwitchStatus(infoBean.autoSync == 1)
                settingOvertimeAlarm.setSettingSwitchStatus(infoBean.timeoutAlarm == 1)
                val time = infoBean.alarmHour
                // Shows the default description in text_color1 unless the alarm is on and
                // alarmHour is positive. For example, timeoutAlarm 1 with alarmHour 3 shows the
                // hours text formatted with 3, in text_color2.
                if (time <= 0 || infoBean.timeoutAlarm != 1) {
                    settingOvertimeAlarm.setDes(activity.getString(R.string.device_detail_setting_item_5_desc))
                    settingOvertimeAlarm.setDesTextColor(activity.getColor(R.color.text_color1))
                } else {
                    settingOvertimeAlarm.setDes(activity.getString(R.string.device_setting_alarm_hours, time))
                    settingOvertimeAlarm.setDesTextColor(activity.getColor(R.color.text_color2))
                }
            }
        }
    }
}
