/*
 * Opens the task log screen only for a tapped history task that failed, passing the host id, task
 * id and device uuid as extras.
 */
package app.devicedetail.listener

import android.content.Intent
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity
import task.adapter.ProgressListAdapter

internal class HistoryTaskItemListener(private val activity: DeviceHistoryTaskActivity)
    : ProgressListAdapter.OnItemClickListener {

    override fun onItemClick(pos: Int) {
        // A missing list or item counts as success, so nothing opens. Only an item whose success
        // is false goes on.
        val success = activity.viewModel.listLiveData.value?.get(pos)?.success ?: true
        if (success) {
            //成功了不需要跳转日志详情
            return
        }
        val intent = Intent(activity, DeviceTaskLogActivity::class.java)
        intent.putExtra("device_hostId", activity.viewModel.hostId)
        intent.putExtra("device_taskId",
            activity.viewModel.listLiveData.value?.get(pos)?.taskId)
        intent.putExtra("device_uuid", activity.viewModel.deviceUuid)
        activity.startActivity(intent)
    }

}
