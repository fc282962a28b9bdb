package app.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Int fields reject fractional or out-of-range JSON numbers, so 12.5 or 3000000000 makes the whole
 * parse fail; volume, a size in bytes, is Long for that reason, as in MachineBean. Elements of cpu
 * have no declared type, so Gson fills it with its defaults: numbers as Double and objects as
 * maps. Absent numeric keys read as 0.
 */
data class MachineInfoBean(
    @SerializedName("boot_time")
    val bootTime: Int,
    @SerializedName("cpu")
    val cpu: List<*>?,
    @SerializedName("cpu_load")
    val cpu_load: Int,
    @SerializedName("cpus")
    val cpus: List<String>?,
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("disk_usage")
    val disk_usage: Int,
    @SerializedName("farms")
    val farms: Int,
    @SerializedName("gpu")
    val gpu: List<String>?,
    @SerializedName("host_id")
    val hostId: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("hostname")
    val hostname: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_allow_upnp")
    val isAllowUpnp: Int,
    @SerializedName("is_exception_alarm")
    val isExceptionAlarm: Int,
    @SerializedName("is_manual_stop")
    val isManualStop: Int,
    @SerializedName("is_auto_sync")
    val isAutoSync: Int,
    @SerializedName("is_timeout_alarm")
    val isTimeoutAlarm: Int,
    @SerializedName("alarm_hour")
    val alarmHour: Int,
    @SerializedName("main_board")
    val mainBoard: String?,
    @SerializedName("member_id")
    val member_id: String?,
    @SerializedName("memory")
    val memory: Long,
    @SerializedName("memory_load")
    val memory_load: Int,
    @SerializedName("net_card")
    val netCard: List<String>?,
    @SerializedName("num_cpu")
    val num_cpu: Int,
    @SerializedName("real_hostname")
    val real_hostname: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("system_version")
    val systemVersion: String?,
    @SerializedName("tasks")
    val tasks: Int,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("uptime")
    val uptime: Int,
    @SerializedName("volume")
    val volume: Long,
)
