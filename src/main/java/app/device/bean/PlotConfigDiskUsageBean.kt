/*
 * Describes one disk's total and used space plus editable SSD, process-count and checked options.
 */
package app.device.bean

data class PlotConfigDiskUsageBean(
    val name: String,
    val total: Long,
    val usage: Long,
    var ssd: Boolean,
    var processes: Int,
    var checked: Boolean
) {

    /**
     * Truncates to a whole percent: usage 750 of total 1000 gives 75. When total is 0 the division
     * is by 0.0, giving Int.MAX_VALUE if usage is positive and 0 if usage is also 0.
     */
    fun usagePercent(): Int {
        return (usage / (total * 1.0) * 100).toInt()
    }
}
