/*
 * Writes the exception alarm switch state into detailInfo as resolveType(status), then calls
 * save(), which runs even when detailInfo is null.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.base.view.settingItem.SettingItem
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class ExceptionAlarmSwitchListener(
    private val activity: DeviceDSettingActivity
) : SettingItem.OnSwitchStatusChangeListener {

    override fun onSwitchStatusChanged(status: Boolean) {
        activity.viewModel.detailInfo?.apply {
            exceptionAlarm = activity.viewModel.resolveType(status)
        }
        activity.viewModel.save()
    }
}
