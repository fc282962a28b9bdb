/*
 * Opens the task log screen for the tapped task, passing the host id, the item's task id and the
 * device uuid under the same extra keys the history list uses.
 */
package app.devicedetail.listener

import android.content.Intent
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity
import task.adapter.RoundProgressAdapter

internal class TaskLogOpenListener(private val activity: DeviceTaskActivity)
    : RoundProgressAdapter.OnItemClickListener {
    override fun onItemClick(pos: Int) {
        val intent = Intent(activity, DeviceTaskLogActivity::class.java)
        intent.putExtra("device_hostId", activity.viewModel.hostId)
        intent.putExtra("device_taskId",
            activity.viewModel.itemsLive.value?.get(pos)?.taskId)
        intent.putExtra("device_uuid",activity.viewModel.deviceUuid)
        activity.startActivity(intent)
    }
}
