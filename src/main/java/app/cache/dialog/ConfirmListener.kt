/*
 * Confirms a host-name edit: it stores the entered name in the view model, marks saving as loading
 * and starts the view model's rename task for the current device.
 */
package app.cache.dialog

import app.device.bean.DeviceHostNameBean
import app.paging.LoadState
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class ConfirmListener(val dialogContext: CacheDialogContext,
        val builder: QMUIDialog.EditTextDialogBuilder) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, which: Int) {
        val text = builder.editText.text
        // Null text counts as length -1, so null or empty input leaves the dialog open and does
        // nothing.
        if (text?.length ?: -1 > 0) {
            dialog.dismiss()
            dialogContext.viewModel.run {
                pendingHostName = text.toString()
                // With no detail value the dialog still closes and the name is stored, but no
                // rename request is sent.
                detailLiveData.value?.run {
                    DeviceHostNameBean(this.hostId, pendingHostName, this.uuid).let { bean ->
                        saveStateLiveData.value = LoadState.LOADING
                        renameTaskLazy.value.run {
                            token = dialogContext.viewModel.token
                            request = bean
                            load()
                        }
                    }
                }
            }
        }
    }
}
