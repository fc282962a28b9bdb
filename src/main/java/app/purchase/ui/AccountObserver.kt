/*
 * Updates the purchase screen's account area from the observed account. A null account shows
 * placeholders and disables the buy button, while a present one binds the account, shows the
 * remaining quota and enables the button.
 */
package app.purchase.ui

import androidx.lifecycle.Observer
import app.R
import app.me.bean.AccountBean

class AccountObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Null is allowed and means signed out; a value that is not an account fails this cast.
        val account = value as AccountBean?
        if (account == null) {
            fragment.binding.apply {
                // The binding's first pass would write the absent name over the placeholder.
                executePendingBindings()
                tvAccountCore.text = "----"
                tvAccountTime.text = "----"
                tvAccountName.text = "----"
                tvToBuy.setBackgroundResource(R.drawable.app_btn_not_usable)
                tvToBuy.isEnabled = false
            }
        } else {
            fragment.binding.info = account
            // Remaining is max minus current, e.g. 500 - 120 shows "380".
            val remain = (account.machine.max - account.machine.current).toString()
            fragment.binding.tvAccountCore.text = fragment.getString(R.string.remain, remain)
            // The time field shows a placeholder in both branches.
            fragment.binding.tvAccountTime.text = "----"
            fragment.binding.tvToBuy.isEnabled = true
            fragment.binding.tvToBuy.setBackgroundResource(R.drawable.app_btn_usable)
        }
    }
}
