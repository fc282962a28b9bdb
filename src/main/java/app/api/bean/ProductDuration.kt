/*
 * Gson maps the JSON keys named in each annotation onto these fields. colors is parsed as a JSON
 * array of strings, and it and the strings may be null.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class ProductDuration(
    @SerializedName("colors")
    val colors: List<String>?,
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updated_at: Int
)
