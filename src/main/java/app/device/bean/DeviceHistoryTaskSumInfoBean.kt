/*
 * Summarizes task history as a total count and an average duration.
 */
package app.device.bean

data class DeviceHistoryTaskSumInfoBean(
    val total:Int, //总数量
    val avgTime:Double, //平均耗时
)
