/*
 * Handles taps on the cache disk list. A tap flips that disk's checked flag and redraws its row. A
 * long press opens a bottom dialog for editing the disk's process count. The dialog, its amount
 * view and its title view are stored on the activity for the listeners created here.
 */
package app.devicedetail.listener

import android.view.Gravity
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import task.adapter.PlotAdapter

class ManagerItemDialogListener(
    private val activity: DeviceManagerActivity
) : PlotAdapter.OnPlotActionListener {

    override fun onItemClick(position: Int) {
        activity.viewModel.cacheDisks.value?.let { cacheDisks ->
            cacheDisks[position].apply { checked = checked.not() }
        }
        // The row is redrawn even when cacheDisks has no value.
        activity.cacheAdapter.notifyItemChanged(position)
    }

    override fun onItemLongClick(position: Int) {
        val cacheDisks = activity.viewModel.cacheDisks.value ?: return
        val processes = cacheDisks[position].processes
        val totalProcesses = activity.viewModel.totalProcesses
        // AmountConfirmListener receives the position of the long-pressed disk. The cancel
        // listener clears focus through FocusClearOnCancelListener.
        activity.dialog = AlertDialog.AlertDialogBuilder(activity)
            .setLayoutId(R.layout.alert_dialog_amount)
            .also {
                it.params.apply {
                    windowAnimations = R.style.AlertDialogAnimUpDown
                    gravity = Gravity.BOTTOM
                    onCancelListener = FocusClearOnCancelListener(activity)
                }
                it.setOnViewClickListener(R.id.confirm, AmountConfirmListener(activity, position))
            }.create()
            .also {
                activity.amountView = it.findViewById(R.id.amount_view)
                activity.titleView = it.findViewById(R.id.plot_size_desc)
            }

        activity.amountView?.apply {
            // AmountChangeListener gets totalProcesses minus this disk's processes: with
            // totalProcesses 10 and this disk at 3, it receives 7. setAmountCount runs only when
            // amountView was found.
            setAmountViewListener(AmountChangeListener(activity, totalProcesses - processes))
        }?.setAmountCount(processes)
        // The title shows the view model's totalProcesses.
        activity.titleView?.apply { text = activity.getString(R.string.plot_format_size, totalProcesses) }
        activity.dialog?.show()
    }
}
