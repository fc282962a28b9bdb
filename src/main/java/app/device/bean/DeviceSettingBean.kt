package app.device.bean

/**
 * Snake_case settings matching DeviceInfoBean's; is* flags and alarm_hour are plain Int values.
 */
data class DeviceSettingBean(
    val host_id: String?,
    var is_allow_upnp: Int,
    var is_exception_alarm: Int,
    var is_timeout_alarm: Int,
    var alarm_hour: Int,
    var is_manual_stop: Int,
    var is_auto_sync: Int,
    val uuid: String?
)
