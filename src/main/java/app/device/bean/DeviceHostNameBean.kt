/*
 * Carries a host id, uuid and optional host name; Gson maps both camelCase names to snake_case
 * keys.
 */
package app.device.bean

import com.google.gson.annotations.SerializedName

data class DeviceHostNameBean(
    @SerializedName("host_id")
    val hostId: String,
    @SerializedName("host_name")
    val hostName: String?,
    @SerializedName("uuid")
    val uuid: String
)
