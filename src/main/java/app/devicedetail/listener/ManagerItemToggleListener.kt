/*
 * Flips the checked flag of the target disk at the tapped position and redraws that row of
 * targetAdapter. Long presses do nothing.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import task.adapter.PlotAdapter

class ManagerItemToggleListener(
    private val activity: DeviceManagerActivity
) : PlotAdapter.OnPlotActionListener {

    override fun onItemClick(position: Int) {
        // An out-of-range position throws from get.
        activity.viewModel.targetDisks.value?.apply { get(position).apply { checked = checked.not() } }
        activity.targetAdapter.notifyItemChanged(position)
    }

    override fun onItemLongClick(position: Int) {
    }
}
