/*
 * Gson maps the four JSON keys below, with price and deduct_price as floats.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class ProductPriceBean(
    @SerializedName("core")
    val core: Int,
    @SerializedName("deduct_price")
    val deduct_price: Float,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("price")
    val price: Float
)
