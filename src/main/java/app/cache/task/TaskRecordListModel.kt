package app.cache.task

import app.device.bean.DeviceTaskBean
import app.device.bean.DeviceTaskNumBean
import d.a.a.a.a.b.devicemodel.DeviceBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel

/**
 * The first element of the result Triple is always null here. Only the task count summary and the
 * task list are filled in.
 */
class TaskRecordListModel() : PagingModel<Triple<DeviceBean?, DeviceTaskNumBean, List<DeviceTaskBean>>>() {
    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

    /**
     * Only the first missing value is reported, because each check returns at once.
     */
    override fun canLoad(): Boolean {
        if (token == null) {
            checkParamsFailed("mToken")
            return false
        }
        if (hostId == null) {
            checkParamsFailed("mHostId")
            return false
        }
        if (deviceUuid == null) {
            checkParamsFailed("mDeviceUUid")
            return false
        }
        return true
    }

    override fun loadData() {

        // A new list is made on every load, so each result holds only that response's tasks.
        val list = mutableListOf<DeviceTaskBean>()
        RetrofitHolder.create(ApiService::class.java)
                .getPlotTasks(token!!, hostId!!, deviceUuid!!)
                .e(q.b.a.g.a.a_4)
                .a(q.b.a.a.a.b.a())
                .b(q.b.a.e.b { result ->
                    if (result.status != 0) {
                        fail(result.msg)
                    } else {
                        if (result.recordset == null) {
                            fail("recordset is null")
                        } else {
                            // Each task's elapsed time is the current epoch second minus startAt.
                            // For example, now 1000 and startAt 940 give 60.
                            result.recordset?.tasks?.forEach {
                                // last argument: seconds elapsed since the task started
                                val deviceTaskBean = DeviceTaskBean(
                                        it.taskId, it.percentage, it.startAt,
                                        (System.currentTimeMillis() / 1000 - it.startAt)
                                )
                                list.add(deviceTaskBean)
                            }
                            // The counts and the machine name may each be null when the recordset
                            // lacks them.
                            val deviceTaskNumBean = DeviceTaskNumBean(result.recordset?.finishedCount
                                    , result.recordset?.concurrentCount, result.recordset?.machine?.name)
                            val triple : Triple<DeviceBean?, DeviceTaskNumBean, List<DeviceTaskBean>> =
                                    Triple(null, deviceTaskNumBean, list)
                            // The listener is called directly with the Triple instead of through
                            // succeed.
                            isLoading = false
                            listener?.onLoadSucceeded(this, triple)

                        }
                    }
                }, q.b.a.e.b { throwable ->
                    fail(throwable.message)
                })
    }
}
