/*
 * Writes the auto-sync switch state into the view model's detailInfo as resolveType(status), then
 * calls save(), which runs even when detailInfo is null.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.base.view.settingItem.SettingItem
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class AutoSyncSwitchListener(
    private val activity: DeviceDSettingActivity
) : SettingItem.OnSwitchStatusChangeListener {

    override fun onSwitchStatusChanged(status: Boolean) {
        activity.viewModel.detailInfo?.apply {
            autoSync = activity.viewModel.resolveType(status)
        }
        activity.viewModel.save()
    }
}
