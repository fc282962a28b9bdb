/*
 * Orders DeviceBean items by the lowercased PinyinUtil.getFirstPinyin of their names. A null name
 * is treated as empty. Any other element type fails the cast.
 */
package app.device.load

import app.util.PinyinUtil
import app.device.bean.DeviceBean
import java.util.Locale
import kotlin.comparisons.compareValues

/**
 * 名字排序
 */
class NameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(PinyinUtil.getFirstPinyin((o1 as DeviceBean).name ?: "").lowercase(Locale.ROOT), PinyinUtil.getFirstPinyin((o2 as DeviceBean).name ?: "").lowercase(Locale.ROOT))
    }
}
