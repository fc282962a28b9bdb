/*
 * Saves a plot configuration on the server: loadData sends the token and config on an IO thread
 * and, on the main thread, reports success or fails with the server's message or the error's
 * message.
 */
package app.cache.task

import app.device.bean.SetPlotConfigBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports true only when the status is 0 and a recordset is present. The recordset's contents are
 * not passed on.
 */
class SavePlotConfigTask : PagingModel<Boolean>() {
    /**
     * Both fields must be set before loadData runs, since it asserts each one non-null with !! and
     * would throw on a null.
     */
    var token: String? = null
    var config: SetPlotConfigBean? = null

    override fun loadData() {
        RetrofitHolder.create(ApiService::class.java)
                .savePlotConfig(token!!, config!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    if (result.status != 0) {
                        // Any non-zero status takes this path before the recordset is looked at.
                        fail(result.msg)
                    } else {
                        if (result.recordset == null) {
                            fail("recordset is null")

                        } else {
                            // The result is a fixed true, so callers learn only that the save went
                            // through.
                            succeed(true)
                        }
                    }
                }, Consumer { throwable ->
                    fail(throwable.message)
                })
    }
}
