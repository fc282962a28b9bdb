/*
 * Fetches one page of a device's finished tasks and returns a pair: the summary (total and average
 * time) and that page's task list. configure sets the query fields in one chained call. The page
 * number comes from the base PagingModel, and the list is also handed to succeedWithPage as the
 * page content.
 */
package app.cache.task

import app.device.bean.DeviceHistoryTaskBean
import app.device.bean.DeviceHistoryTaskSumInfoBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PagedListTask : PagingModel<Pair<DeviceHistoryTaskSumInfoBean?
        , List<DeviceHistoryTaskBean>>>(true, 1) {

    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null
    var pageSize = 20
    /**
     * This value is sent unchanged as the success argument of getFinishedTasks, and configure
     * overwrites it.
     */
    var successFilter: String = ""

    /**
     * Sets every query field and returns this for chaining. The success argument is stored as the
     * successFilter.
     */
    fun configure(token: String?, hostId: String?,
                  deviceUuid: String?, success: String): PagedListTask {
        this.token = token
        this.hostId = hostId
        this.deviceUuid = deviceUuid
        this.successFilter = success
        return this
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            // No canLoad override checks these fields, so token, hostId and deviceUuid must be set
            // before loading, for example through configure; otherwise the !! assertions throw.
            getFinishedTasks(token!!, hostId!!, deviceUuid!!,
                    pageNumber, pageSize, successFilter, "-end_at")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            if (status == 0) {
                                // A missing recordset or missing data gives an empty list, and a
                                // missing recordset also makes the summary null.
                                val data = recordset
                                        ?.data
                                val deviceHistoryTaskBeanList =
                                        mutableListOf<DeviceHistoryTaskBean>()
                                data?.let {
                                    // Each record keeps only its taskId, startAt, endAt and
                                    // success values.
                                    for (info in data) {
                                        deviceHistoryTaskBeanList.add(
                                                DeviceHistoryTaskBean(info.taskId,
                                                        info.startAt, info.endAt,
                                                        info.success))
                                    }
                                }
                                val historyTaskSumInfoBean =
                                        recordset
                                            ?.run {
                                                DeviceHistoryTaskSumInfoBean(total, avgTime)
                                            }
                                succeedWithPage(Pair(historyTaskSumInfoBean, deviceHistoryTaskBeanList)
                                        , deviceHistoryTaskBeanList)
                            } else {
                                // A non-zero status fails with the server's msg, and transport
                                // errors fail with the throwable's message.
                                fail(msg)
                            }
                        }
                    }, { o ->
                        fail(o.message)
                    })
        }
    }
}
