/*
 * Binds each observed task count bean to the task activity's layout. A null or other value fails
 * the cast.
 */
package app.devicedetail.listener

import app.device.bean.DeviceTaskNumBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import androidx.lifecycle.Observer

/**
 * 数据其他数量信息
 */
internal class TaskInfoObserver(private val activity: DeviceTaskActivity)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        activity.mDataBinding.taskBean = t as DeviceTaskNumBean
    }
}
