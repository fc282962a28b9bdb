/*
 * Names one host and client uuid; Gson writes hostId under the key host_id.
 */
package app.device.bean

import com.google.gson.annotations.SerializedName

data class DeviceDeleteBean(
    @SerializedName("host_id")
    val hostId: String,
    @SerializedName("uuid")
    val uuid: String
)
