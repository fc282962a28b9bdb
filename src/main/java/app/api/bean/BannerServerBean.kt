/*
 * Maps one banner object from JSON through Gson, with each SerializedName giving its key. The text
 * fields are nullable and read as null when absent, while the Int fields read as 0.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class BannerServerBean(
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pic")
    val pic: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("description")
    val description: String?,
)
