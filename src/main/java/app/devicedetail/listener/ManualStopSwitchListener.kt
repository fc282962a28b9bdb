/*
 * Handles the manual stop switch. Turning it on writes resolveType(status) into
 * detailInfo.manualStop and saves at once. Turning it off only opens the stop dialog, whose cancel
 * and confirm buttons get DialogButtonClickListener with 0 and 1. An outside touch on that dialog
 * sets the switch back on.
 */
package app.devicedetail.listener

import app.dialog.core.AlertDialog
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.view.settingItem.SettingItem
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class ManualStopSwitchListener(
    private val activity: DeviceDSettingActivity
) : SettingItem.OnSwitchStatusChangeListener {

    override fun onSwitchStatusChanged(status: Boolean) {
        if (status.not()) {
            // Switching off asks for confirmation first
            activity.settingDialog = AlertDialog.AlertDialogBuilder(activity)
                .setLayoutId(R.layout.alert_dialog_stop)
                .apply {
                    setOnViewClickListener(R.id.bt_cancel, DialogButtonClickListener(0, activity))
                    setOnViewClickListener(R.id.confirm, DialogButtonClickListener(1, activity))
                    params.outsideTouchListener = ManualStopOutsideTouchListener(activity)
                }.create()
            // The dialog is kept on the activity as settingDialog, replacing any earlier one held
            // in that field.
            activity.settingDialog?.show()
        } else {
            activity.viewModel.detailInfo?.apply {
                manualStop = activity.viewModel.resolveType(status)
            }
            activity.viewModel.save()
        }
    }
}
