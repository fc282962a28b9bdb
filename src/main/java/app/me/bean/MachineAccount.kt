/*
 * Three Int values that Gson reads from the JSON keys current, expired_at and max.
 */
package app.me.bean

import com.google.gson.annotations.SerializedName

data class MachineAccount(
    @SerializedName(
        "current"
    ) val current: Int,
    @SerializedName(
        "expired_at"
    ) val expired_at: Int,
    @SerializedName(
        "max"
    ) val max: Int
)
