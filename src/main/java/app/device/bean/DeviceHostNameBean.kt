package app.device.bean

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations fix the JSON keys independently of the Kotlin property names.
 */
data class DeviceHostNameBean(
    @SerializedName("host_id")
    val host_id: String,
    @SerializedName("host_name")
    val host_name: String,
    @SerializedName("uuid")
    val uuid: String
)
