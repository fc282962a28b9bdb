package app.device.bean

import java.io.Serializable

/**
 * Implements Serializable, so any added field type must be serializable too; is* flags are Int.
 */
data class DeviceInfoBean(
    val hostId: String,
    val uuid: String,
    var hostname: String?,
    val bootTime: Int,
    var isAllowUPNP: Int,
    var isExceptionAlarm: Int,
    var isManualStop: Int,
    var isAutoSync: Int,
    var isTimeoutAlarm: Int,
    var alarmHour: Int
) : Serializable
