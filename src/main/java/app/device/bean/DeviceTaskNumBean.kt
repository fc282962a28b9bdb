/*
 * Counts finished and concurrent tasks alongside a Long boot time.
 */
package app.device.bean

data class DeviceTaskNumBean(
    val finishedCount: Int,
    val concurrentCount: Int,
    val bootTime: Long
)
