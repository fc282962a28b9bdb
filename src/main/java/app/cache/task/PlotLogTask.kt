/*
 * Loads one task's plot log on one device as a string result. canLoad rejects the request when any
 * of the four ids is null and reports the missing one through checkParamsFailed. loadData calls
 * getPlotLog on an io thread and handles the reply on the main thread. A nonzero status, a null
 * recordset or a thrown error each end in fail, and only status 0 with a recordset reaches
 * succeed.
 */
package app.cache.task

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer

class PlotLogTask : PagingModel<String>() {
    var token: String? = null
    var hostId: String? = null
    var taskId: String? = null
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
        if (taskId == null) {
            checkParamsFailed("mTaskId")
            return false
        }
        if (deviceUuid == null) {
            checkParamsFailed("mDeviceUUid")
            return false
        }
        return true
    }

    override fun loadData() {
        // The non-null assertions depend on every id being set, which canLoad checks; if one is
        // null, the assertion throws.
        RetrofitHolder.create(ApiService::class.java)
                .getPlotLog(token!!,hostId!!, taskId!!, deviceUuid!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    if (result.status != 0) {
                        fail(result.msg)
                    } else {
                        if (result.recordset == null) {
                            fail("recordset is null")

                        } else {
                            succeed(result.recordset)
                        }
                    }
                }, Consumer { throwable ->
                    fail(throwable.message)
                })
    }
}
