/*
 * Replaces the task adapter's items with each new list and redraws the whole list. A null or
 * non-list value fails the cast.
 */
package app.devicedetail.listener

import app.device.bean.DeviceTaskBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import androidx.lifecycle.Observer

/**
 * 列表刷新了
 */
internal class TaskListObserver(private val activity: DeviceTaskActivity)
    : Observer<Any?> {

    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = t as List<DeviceTaskBean>
        activity.adapter.run {
            getItems().clear()
            getItems().addAll(list)
            notifyDataSetChanged()
        }
    }
}
