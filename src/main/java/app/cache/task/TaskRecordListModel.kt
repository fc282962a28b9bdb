/*
 * Loads the plot task summary for one device. canLoad requires token, hostId and deviceUuid, and
 * loadData fetches getPlotTasks on an io thread and observes the reply on the main thread. On
 * status 0 with a recordset, each task becomes a DeviceTaskBean with its elapsed seconds. The
 * finished count, concurrent count and boot time become a DeviceTaskNumBean. Both go to the
 * listener in a Triple whose first slot is null. Any other status, a null recordset or an error
 * goes to fail.
 */
package app.cache.task

import app.device.bean.DeviceTaskBean
import app.device.bean.DeviceTaskNumBean
import app.device.bean.DeviceBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer

class TaskRecordListModel : PagingModel<Triple<DeviceBean?, DeviceTaskNumBean, List<DeviceTaskBean>>>() {
    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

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

        // A new list is built on each call, so each load reports only the tasks in its own reply.
        val list = mutableListOf<DeviceTaskBean>()
        RetrofitHolder.create(ApiService::class.java)
                .getPlotTasks(token!!, hostId!!, deviceUuid!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    if (result.status != 0) {
                        fail(result.msg)
                    } else {
                        if (result.recordset == null) {
                            fail("recordset is null")
                        } else {
                            // With a null task list nothing is added and an empty list is still
                            // reported. Example: a clock of 1060000 ms with startAt 1000 gives
                            // 1060 - 1000 = 60 seconds.
                            result.recordset.tasks?.forEach {
                                // last argument: seconds elapsed since the task started
                                list.add(DeviceTaskBean(
                                        it.taskId, it.percentage, it.startAt,
                                        (System.currentTimeMillis() / 1000 - it.startAt)
                                ))
                            }
                            // The machine may be missing from the recordset; its boot time then
                            // reads 0.
                            val deviceTaskNumBean = DeviceTaskNumBean(result.recordset.finishedCount
                                    , result.recordset.concurrentCount, result.recordset.machine?.boot_time ?: 0)
                            val triple : Triple<DeviceBean?, DeviceTaskNumBean, List<DeviceTaskBean>> =
                                    Triple(null, deviceTaskNumBean, list)
                            // Success does not go through succeed: isLoading is cleared here and
                            // the listener, if set, is told directly.
                            isLoading = false
                            listener?.onLoadSucceeded(this, triple)

                        }
                    }
                }, Consumer { throwable ->
                    fail(throwable.message)
                })
    }
}
