package app.purchase.ui

import androidx.lifecycle.Observer
import app.R
import app.me.bean.AccountBean

class AccountObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val account = value as AccountBean?
        if (account == null) {
            fragment.binding.apply {
                tvAccountCore.text = "----"
                tvAccountTime.text = "----"
                tvAccountName.text = "----"
                tvToBuy.setBackgroundResource(R.drawable.app_btn_not_usable)
                tvToBuy.isEnabled = false
            }
        } else {
            fragment.binding.info = account
            // Remaining is deductPrice minus core, e.g. 500 - 120 shows "380".
            val remain = (account.machine.deductPrice - account.machine.core).toString()
            fragment.binding.tvAccountCore.text = fragment.getString(R.string.remain, remain)
            fragment.binding.tvAccountTime.text = "----"
            fragment.binding.tvToBuy.isEnabled = true
            fragment.binding.tvToBuy.setBackgroundResource(R.drawable.app_btn_usable)
        }
    }
}
