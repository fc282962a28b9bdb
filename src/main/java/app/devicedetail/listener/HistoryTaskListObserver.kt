/*
 * Replaces the history adapter's items with each new list and redraws the whole list. A null or
 * non-list value fails the cast.
 */
package app.devicedetail.listener

import app.device.bean.DeviceHistoryTaskBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import androidx.lifecycle.Observer

/**
 * 列表刷新了
 */
internal class HistoryTaskListObserver(
    private val activity: DeviceHistoryTaskActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = t as List<DeviceHistoryTaskBean>
        activity.adapter.run {
            getItems().clear()
            getItems().addAll(list)
            notifyDataSetChanged()
        }
    }

}
