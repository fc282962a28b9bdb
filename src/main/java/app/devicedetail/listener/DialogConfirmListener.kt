/*
 * Handles the delete confirmation. The dialog is closed and a DeviceDeleteBean is built from the
 * current detail's hostId and uuid. deleteStateLiveData is set to LOADING, and
 * DeleteDeviceRunnable runs 500 ms later on the app handler.
 */
package app.devicedetail.listener

import app.device.bean.DeviceDeleteBean
import app.paging.LoadState
import app.plot.viewmodel.DeleteDeviceRunnable
import com.allatia.chain.chap.ChainApp
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class DialogConfirmListener(
    private val activity: DeviceDSettingActivity
) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        activity.viewModel.apply {
            // With no detail loaded, only the dialog closes and no delete is scheduled.
            detailLiveData.value?.let {
                val deleteBean = DeviceDeleteBean(it.hostId, it.uuid)
                deleteStateLiveData.value = LoadState.LOADING
                ChainApp.instance.handler.postDelayed(DeleteDeviceRunnable(deleteBean, this@apply), 500)
            }
        }
    }

}
