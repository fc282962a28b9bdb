/*
 * Observes updates and puts each value, cast to a nullable DeviceHistoryTaskSumInfoBean, into the
 * activity's data binding as groupInfo.
 */
package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.device.bean.DeviceHistoryTaskSumInfoBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity

class TaskDataListener<T>(
    private val activity: DeviceHistoryTaskActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        val item = t as DeviceHistoryTaskSumInfoBean?
        activity.mDataBinding.groupInfo = item
    }

}
