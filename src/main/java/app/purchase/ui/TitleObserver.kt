/*
 * Copies each new description string into the binding's title.
 */
package app.purchase.ui

import androidx.lifecycle.Observer

class TitleObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.binding.title = value as String
    }
}
