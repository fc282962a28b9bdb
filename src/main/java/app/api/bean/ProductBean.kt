/*
 * Gson target for product pricing: core discounts, available durations and an integer price.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class ProductBean(
        @SerializedName("core_discount") val core_discount: MutableList<ProductCoreDiscount>?,
        @SerializedName("durations") val durations: List<ProductDuration>?,
        @SerializedName("price") val price: Int
)
