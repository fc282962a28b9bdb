/*
 * Records one past task's id, start and completion times, and whether it succeeded.
 */
package app.device.bean

data class DeviceHistoryTaskBean(
    val taskId: String,
    val startTime:Long,
    val completeTime:Long,
    val success: Boolean
)
