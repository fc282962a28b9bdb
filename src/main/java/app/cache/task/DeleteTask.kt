/*
 * Deletes a machine on the server, identified by the token plus the hostId and uuid of deleteBean,
 * and reports true on success. The request runs on the io scheduler and its result is handled on
 * the Android main thread.
 */
package app.cache.task

import app.device.bean.DeviceDeleteBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class DeleteTask : PagingModel<Boolean>() {

    /**
     * Both fields must be set before loading, and canLoad rejects either one being null.
     */
    var token: String? = null
    var deleteBean: DeviceDeleteBean? = null

    /**
     * Token is checked before deleteBean, and only the first missing one is reported.
     */
    override fun canLoad(): Boolean {
        var result = true
        if (token == null) {
            result = false
            checkParamsFailed("mToken")
        } else if (deleteBean == null) {
            result = false
            checkParamsFailed("delete")
        }
        return result
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            // hostId and uuid of deleteBean must both be non-null, or this throws before any request.
            deleteMachine(token!!, deleteBean!!.hostId, deleteBean!!.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            // A status of 0 means success; any other status fails with the
                            // server's msg, and a transport error fails with the throwable's
                            // message.
                            if (status == 0) {
                                succeed(true)
                            } else {
                                fail(msg)
                            }
                        }
                    }, { o ->
                        fail(o.message)
                    })
        }
    }
}
