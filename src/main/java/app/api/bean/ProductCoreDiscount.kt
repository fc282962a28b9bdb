/*
 * Gson maps the JSON keys named in each annotation onto these fields. The nullable string fields
 * accept keys that are absent or null.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class ProductCoreDiscount(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updated_at: Int
)
