package app.devicedetail.listener

import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.appkit.view.AmountView
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

internal class AmountChangeListener(
    private val activity: DeviceManagerActivity,
    private val position: Int
) : AmountView.AmountViewListener {
    override fun onAmountChanged(amount: Int) {
        // The title shows position plus the current amount. For example, position 3 and amount 2
        // give 5.
        activity.titleView?.text = activity.getString(R.string.device_manager_cache_detail, position + amount)
    }

}
