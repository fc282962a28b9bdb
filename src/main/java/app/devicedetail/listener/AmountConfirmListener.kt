/*
 * On the confirm click, stores the amount view's count as the chosen cache disk's process count,
 * updates the total by the change, redraws that row and closes the dialog.
 */
package app.devicedetail.listener

import android.view.View
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

internal class AmountConfirmListener(
    private val activity: DeviceManagerActivity,
    private val position: Int
) : AlertDialog.OnViewClickListener {
    override fun onClick(view: View, dialog: AlertDialog) {
        val viewModel = activity.viewModel
        val amount = activity.amountView?.getAmountCount() ?: 0
        viewModel.cacheDisks.value?.let {
                // Adds only the difference: an old count of 3 and a new one of 5 raise
                // totalProcesses by 2. This must run before the next line overwrites the old
                // count.
                viewModel.totalProcesses += amount - it[position].processes
                it[position].processes = amount
            }
        activity.cacheAdapter.notifyItemChanged(position)
        dialog.dismiss()
    }

}
