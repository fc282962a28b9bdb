/*
 * Account data that Gson parses from JSON, with each property bound to the key named in its
 * SerializedName annotation.
 */
package app.me.bean

import com.google.gson.annotations.SerializedName

/**
 * Only machine is a var, so it is the one property that can be replaced after parsing.
 */
data class AccountBean(
    @SerializedName(
        "id"
    ) val id: String,
    @SerializedName(
        "token"
    ) val token: String,
    @SerializedName(
        "mobile"
    ) val mobile: String,
    @SerializedName(
        "mobileCode"
    ) val mobileCode: String,
    @SerializedName(
        "userName"
    ) val userName: String,
    @SerializedName(
        "avatar"
    ) val avatar: String,
    @SerializedName(
        "machine"
    ) var machine: MachineAccount,
)
