/*
 * Formats a core discount through card_title, with amount as text and discount in tenths, so 85
 * gives 8.5.
 */
package app.discount.viewmodel

import app.api.bean.ProductCoreDiscount
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R

val DiscountTextFormatter = fun (value: ProductCoreDiscount): String {
    val discount = (value.discount / 10.0).toFloat()
    return ChainApp.getAppContext().getString(R.string.card_title, value.amount.toString(), discount)
}
