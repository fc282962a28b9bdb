package app.devicedetail.listener

import app.device.bean.DeviceInfoBean
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class DeviceInfoConsumer<T>(
    private val activity: DeviceDSettingActivity
) : o.o.o_2<T> {

    /**
     * Null input leaves the screen as it was. Each switch is on only when its flag equals 1.
     */
    override fun a(t: T) {
        val infoBean = t as DeviceInfoBean?
        infoBean?.let {
            activity.mDataBinding.apply {
                bindInfo(infoBean)
                listView.setSettingSwitchStatus(infoBean.exceptionAlarm == 1)
                footerLayout.setSettingSwitchStatus(infoBean.allowUpnp == 1)
                settingFive.setSettingSwitchStatus(infoBean.manualStop == 1)
                actionButton.setSettingSwitchStatus(infoBean.autoSync == 1)
                panelLayout.setSettingSwitchStatus(infoBean.timeoutAlarm == 1)
                val time = infoBean.alarmHour
                // The hour is shown only when it is positive and the timeout alarm is on.
                // Otherwise the default text and colour are used.
                if (time <= 0 || infoBean.timeoutAlarm != 1) {
                    panelLayout.setDes(activity.getString(R.string.device_detail_setting_item_5_desc))
                    panelLayout.setDesTextColor(activity.getColor(R.color.text_color1))
                } else {
                    panelLayout.setDes(activity.getString(2131689613, time))
                    panelLayout.setDesTextColor(activity.getColor(R.color.text_color2))
                }
            }
        }
    }
}
