package app.devicedetail.listener

import app.device.bean.DeviceTaskNumBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import o.o.o_2

/**
 * 数据其他数量信息
 */
internal class TaskInfoObserver(private val activity: DeviceTaskActivity)
    : o_2<Any> {
    override fun a(t: Any?) {
        // The value must be a non-null DeviceTaskNumBean, or the cast throws.
        activity.binding.taskBean = t as DeviceTaskNumBean
    }
}
