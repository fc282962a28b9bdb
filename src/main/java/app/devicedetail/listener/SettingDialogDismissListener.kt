/*
 * A click on the setting dialog's view closes the dialog and sets the overtime alarm switch to
 * off.
 */
package app.devicedetail.listener

import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

internal class SettingDialogDismissListener(
    private val activity: DeviceDSettingActivity
) : AlertDialog.OnViewClickListener {
    override fun onClick(view: View, dialog: AlertDialog) {
        dialog.dismiss()
        activity.mDataBinding.settingOvertimeAlarm.setSettingSwitchStatus(false)
    }

}
