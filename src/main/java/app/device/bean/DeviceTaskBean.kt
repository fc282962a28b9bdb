/*
 * Describes one task by id, progress value, start time and time used.
 */
package app.device.bean

data class DeviceTaskBean(
    val taskId: String,
    val taskProgress: Double,
    val startTime: Long,
    val useTime: Long
)
