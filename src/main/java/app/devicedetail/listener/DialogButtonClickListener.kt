package app.devicedetail.listener

import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

/**
 * The buttons of the dialog that confirms turning automatic tasks off: index 0 cancels and puts
 * the switch back on, 1 confirms and saves manualStop as off. Either closes the dialog it is on.
 */
class DialogButtonClickListener(
    private val index: Int,
    private val activity: DeviceDSettingActivity
) : AlertDialog.OnViewClickListener {

    override fun onClick(view: View, dialog: AlertDialog) {
        dialog.dismiss()
        if (index == 0) {
            activity.mDataBinding.settingAutoTask.setSettingSwitchStatus(true)
        } else {
            activity.viewModel.detailInfo?.apply {
                manualStop = activity.viewModel.resolveType(false)
            }
            activity.viewModel.save()
        }
    }
}
