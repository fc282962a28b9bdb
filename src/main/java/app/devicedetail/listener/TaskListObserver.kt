package app.devicedetail.listener

import app.device.bean.TaskListBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import o.o.o_2

/**
 * 列表刷新了
 */
internal class TaskListObserver(private val activity: DeviceTaskActivity)
    : o_2<Any> {

    /**
     * The contents are replaced, not merged: the old items are cleared before the new list is
     * added and redrawn.
     */
    override fun a(t: Any?) {
        val deviceAuth = DeviceTaskActivity
        @Suppress("UNCHECKED_CAST")
        val list = t as List<TaskListBean.ListTaskBean>
        activity.adapter.run {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}
