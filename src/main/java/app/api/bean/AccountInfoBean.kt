/*
 * Pairs a nullable token with a nullable User, both read by Gson.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class AccountInfoBean(
    @SerializedName("token")
    val token: String?,
    @SerializedName("user")
    val user: User?,
)
