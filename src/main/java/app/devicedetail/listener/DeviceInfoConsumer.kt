package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.device.bean.DeviceInfoBean
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class DeviceInfoConsumer<T>(
    private val activity: DeviceDSettingActivity
) : Observer<T> {

    /**
     * Null input leaves the screen as it was. Each switch is on only when its flag equals 1.
     */
    override fun onChanged(t: T) {
        val infoBean = t as DeviceInfoBean?
        infoBean?.let {
            activity.mDataBinding.apply {
                setUserInfo(infoBean)
                itemFeedback.setSettingSwitchStatus(infoBean.exceptionAlarm == 1)
                itemLogout.setSettingSwitchStatus(infoBean.allowUpnp == 1)
                itemClear.setSettingSwitchStatus(infoBean.manualStop == 1)
                itemAbout.setSettingSwitchStatus(infoBean.autoSync == 1)
                itemUpdate.setSettingSwitchStatus(infoBean.timeoutAlarm == 1)
                val time = infoBean.alarmHour
                // The hour is shown only when it is positive and the timeout alarm is on.
                // Otherwise the default text and colour are used.
                if (time <= 0 || infoBean.timeoutAlarm != 1) {
                    itemUpdate.setDes(activity.getString(R.string.device_detail_setting_item_5_desc))
                    itemUpdate.setDesTextColor(activity.getColor(R.color.text_color1))
                } else {
                    itemUpdate.setDes(activity.getString(R.string.device_setting_alarm_hours, time))
                    itemUpdate.setDesTextColor(activity.getColor(R.color.text_color2))
                }
            }
        }
    }
}
