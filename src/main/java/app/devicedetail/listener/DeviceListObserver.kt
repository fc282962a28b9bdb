package app.devicedetail.listener

import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import o.o.o_2

/**
 * 列表刷新了
 */
internal class DeviceListObserver(private val activity: DeviceDetailActivity) : o_2<Any> {
    /**
     * Replaces the whole list and redraws everything; a non-list value fails the cast.
     */
    override fun a(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = t as List<Any>
        activity.adapter.value.run {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

}
