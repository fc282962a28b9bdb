/*
 * Orders items by their PlotConfigDiskUsageBean name, with null names first; an element of any
 * other type throws ClassCastException.
 */
package app.cache.task

import app.device.bean.PlotConfigDiskUsageBean

class ItemNameComparator<T> : Comparator<T> {
    override fun compare(target: T, other: T): Int {
        return compareValues (
                (target as PlotConfigDiskUsageBean).name,
                (other as PlotConfigDiskUsageBean).name)
    }
}
