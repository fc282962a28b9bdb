/*
 * Enumerates the six states a device record can report.
 */
package app.device.bean

enum class DeviceStatus {
    NORMAL,
    SYNCING,
    UNSYNC,
    OFFLINE,
    UNWORK,
    DELETE,
}
