package app.devicedetail.listener

import app.device.bean.TaskReportListBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import o.o.o_2

/**
 * 列表刷新了
 */
internal class HistoryTaskListObserver(
    private val activity: DeviceHistoryTaskActivity
) : o_2<Any> {
    override fun a(t: Any?) {
        val companion = DeviceHistoryTaskActivity
        @Suppress("UNCHECKED_CAST")
        val list = t as List<TaskReportListBean>
        // Each new list fully replaces the adapter's items, and then the whole list is redrawn.
        activity.adapter.run {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

}
