/*
 * Replaces the adapter's items with each new discount list and redraws the whole grid.
 */
package app.purchase.ui

import androidx.lifecycle.Observer
import app.discount.model.DiscountItem

class ListObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val list = value as List<DiscountItem>
        fragment.adapter.apply {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}
