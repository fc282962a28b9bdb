package app.devicedetail.listener

import app.dialog.core.list.ListDialog
import app.dialog.list.ListDialogListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

internal class DrawSizeSelectListener(private val activity: DeviceManagerActivity)
    : ListDialogListener<String> {
    override fun onCancelClick(dialog: ListDialog) { }

    override fun onItemClick(dialog: ListDialog, position: Int, item: String) {
        // position indexes sizeLabels, so the dialog's items must be in the same order; sizeIndex
        // stores that index.
        activity.binding.tvDrawSize.text = activity.viewModel.sizeLabels[position]
        activity.viewModel.sizeIndex = position
    }

}
