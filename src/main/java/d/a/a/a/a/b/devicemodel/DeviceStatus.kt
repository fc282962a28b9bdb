package d.a.a.a.a.b.devicemodel

/**
 * DeviceBean defaults to NORMAL when no status is given.
 */
enum class DeviceStatus {
    NORMAL,
    SYNCING,
    UNSYNC,
    OFFLINE,
    UNWORK,
    DELETE,
}
