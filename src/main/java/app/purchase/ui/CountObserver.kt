/*
 * Shows each new quantity as text in the binding's subtitle; a value that is not an Int fails the
 * cast.
 */
package app.purchase.ui

import androidx.lifecycle.Observer

class CountObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val count = value as Int
        fragment.binding.subTitle = count.toString()
    }
}
