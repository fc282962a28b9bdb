/*
 * Formats a price result for display. The discount and the total are stored in hundredths, so each
 * is divided by 100 and shown through a string resource. When the view model knows a unit price,
 * it also shows the saving against the undiscounted price.
 */
package app.purchase.ui

import androidx.lifecycle.Observer
import app.R
import app.api.bean.ProductPriceBean
import java.math.RoundingMode
import java.text.DecimalFormat

class DiscountObserver<T>(private val fragment: PurchaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val price = value as ProductPriceBean
        // Float.toString always keeps at least one decimal, so 1250 shows as "12.5" and 1000 shows
        // as "10.0".
        val discountPrice = price.deduct_price.div(100f)
        fragment.binding.tvDiscountMoney.text =
            fragment.context?.getString(R.string.discount_price, discountPrice.toString())

        val totalPrice = price.price.div(100f)
        fragment.binding.tvTotalMoney.text =
            fragment.context?.getString(R.string.total_money, totalPrice.toString())

        // Savings are only shown while the unit price is known (not -1).
        if (fragment.viewModel.unitPrice != -1) {
            val fullPrice = price.core
                .times(price.duration)
                .times(fragment.viewModel.unitPrice)
            // For example, core 2, duration 3 and unit price 500 give 3000, which is 30.0; against
            // a total of 25.5 that saves 4.5.
            val saveMoney = fullPrice.div(100f) - totalPrice
            // 创建一个DecimalFormat对象并设置格式
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            val formattedNumber = decimalFormat.format(saveMoney)
            fragment.binding.tvSaveMoney.text =
                fragment.context?.getString(R.string.save_money, formattedNumber)
        }
    }
}
