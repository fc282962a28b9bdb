/*
 * Carries one device's editable Int settings, keyed by a nullable hostId and uuid.
 */
package app.device.bean

data class DeviceSettingBean(
    val hostId: String?,
    var allowUpnp: Int,
    var exceptionAlarm: Int,
    var timeoutAlarm: Int,
    var alarmHour: Int,
    var manualStop: Int,
    var autoSync: Int,
    val uuid: String?
)
