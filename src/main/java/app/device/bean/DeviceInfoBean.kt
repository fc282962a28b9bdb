/*
 * Holds one device's ids, host name, boot time and editable Int settings. Because it implements
 * Serializable, any field added later must be serializable too.
 */
package app.device.bean

import java.io.Serializable

data class DeviceInfoBean(
    val hostId: String,
    val uuid: String,
    var hostname: String?,
    val bootTime: Int,
    var allowUpnp: Int,
    var exceptionAlarm: Int,
    var manualStop: Int,
    var autoSync: Int,
    var timeoutAlarm: Int,
    var alarmHour: Int
) : Serializable
