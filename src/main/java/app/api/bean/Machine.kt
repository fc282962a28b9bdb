/*
 * Holds current and max counts with an Int expiredAt read from expired_at.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class Machine(
    @SerializedName("current")
    val current: Int,
    @SerializedName("expired_at")
    val expiredAt: Int,
    @SerializedName("max")
    val max: Int,
)
