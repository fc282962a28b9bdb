package app.devicedetail.listener

import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.appkit.view.AmountView
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

internal class AmountChangeListener(
    private val activity: DeviceManagerActivity,
    private val otherProcesses: Int
) : AmountView.AmountViewListener {
    override fun onAmountChanged(amount: Int) {
        // The title shows otherProcesses plus the current amount. For example, otherProcesses 3
        // and amount 2 give 5.
        activity.titleView?.text = activity.getString(R.string.device_manager_cache_detail, otherProcesses + amount)
    }

}
