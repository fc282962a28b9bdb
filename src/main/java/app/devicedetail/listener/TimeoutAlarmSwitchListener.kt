/*
 * Handles the overtime alarm switch. Turning it on opens the setting dialog for the alarm time
 * without saving yet. Cancel gets SettingDialogDismissListener, an outside touch gets
 * SwitchOffCallback, and confirm gets NumberInputConfirmListener with the edit_time field. Turning
 * it off clears alarmHour to 0, writes timeoutAlarm and saves.
 */
package app.devicedetail.listener

import android.view.View
import android.widget.EditText
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.view.settingItem.SettingItem
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class TimeoutAlarmSwitchListener(
    private val activity: DeviceDSettingActivity
) : SettingItem.OnSwitchStatusChangeListener {

    override fun onSwitchStatusChanged(status: Boolean) {
        if (status) {
            // Switching on asks for the alarm time first
            activity.settingDialog = AlertDialog.AlertDialogBuilder(activity)
                .setLayoutId(R.layout.alert_dialog_setting)
                .apply {
                    setOnViewClickListener(R.id.bt_cancel, SettingDialogDismissListener(activity))
                    params.outsideTouchListener = SwitchOffCallback(activity)
                }.create()
            val input: EditText? = activity.settingDialog?.findViewById(R.id.edit_time)
            activity.settingDialog?.let {
                // The confirm click is attached through the dialog controller's view finder. input
                // may be null, and the listener receives it as is.
                it.controller.viewFinder.findView<View>(R.id.confirm)
                    ?.setOnClickListener(NumberInputConfirmListener(activity, input))
            }
            activity.settingDialog?.show()
        } else {
            // alarmHour is cleared before timeoutAlarm is written, and both changes go out in the
            // single save below.
            activity.viewModel.detailInfo?.apply {
                alarmHour = 0
            }
            activity.viewModel.detailInfo?.apply {
                timeoutAlarm = activity.viewModel.resolveType(status)
            }
            activity.viewModel.save()
        }
    }
}
