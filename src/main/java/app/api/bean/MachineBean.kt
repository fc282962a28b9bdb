package app.api.bean

import com.google.gson.annotations.SerializedName

/**
 * The is_* flags and alarm_hour are strings here but Int in MachineInfoBean, so values need
 * converting between the two classes. The loads are Double here; MachineInfoBean reads the same
 * keys as Int, and a value like 12.5 fails there. volume is Long in both.
 */
data class MachineBean(
    @SerializedName("cpu_load")
    val cpu_load: Double,
    @SerializedName("disk_usage")
    val disk_usage: Double,
    @SerializedName("farms")
    val farms: Int,
    @SerializedName("host_id")
    val host_id: String?,
    @SerializedName("hostname")
    val hostname: String?,
    @SerializedName("is_available")
    val is_available: Int,
    @SerializedName("is_online")
    val is_online: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("last_login_at")
    val last_login_at: Int,
    @SerializedName("memory_load")
    val memory_load: Double,
    @SerializedName("num_cpu")
    val num_cpu: Int,
    @SerializedName("tasks")
    val tasks: Int,
    @SerializedName("uptime")
    val uptime: Int,
    @SerializedName("volume")
    val volume: Long,
    @SerializedName("farm_size")
    val farm_size: Long,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("real_hostname")
    val real_hostname: String?,
    @SerializedName("boot_time")
    val boot_time: Long,
    @SerializedName("is_exception_alarm")
    val is_exception_alarm: String?,
    @SerializedName("is_timeout_alarm")
    val is_timeout_alarm: String?,
    @SerializedName("is_allow_upnp")
    val is_allow_upnp: String?,
    @SerializedName("is_manual_stop")
    val is_manual_stop: String?,
    @SerializedName("is_auto_sync")
    val is_auto_sync: String?,
    @SerializedName("alarm_hour")
    val alarm_hour: String?,
)
