/*
 * Holds the single nullable data string that Gson reads from JSON.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class AccountImgCodeBean(
    @SerializedName("data")
    val data: String?,
)
