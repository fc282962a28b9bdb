package app.purchase.ui

import android.view.View

/**
 * The core-count stepper: index 0 takes one core off (never below one), index 1 adds one; the quote
 * follows the new count.
 */
class IndexedClickListener(private val index: Int, private val fragment: PurchaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val quantity = fragment.viewModel.quantityLiveData.value ?: 1
        fragment.viewModel.quantityLiveData.value = if (index == 0) maxOf(1, quantity - 1) else quantity + 1
        fragment.viewModel.recalculate()
    }
}
