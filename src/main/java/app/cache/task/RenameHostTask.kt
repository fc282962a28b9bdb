/*
 * Renames a host on the server using the token and a DeviceHostNameBean, and reports true on
 * success. The request runs on the io scheduler, and its result is handled on the main thread.
 */
package app.cache.task

import app.device.bean.DeviceHostNameBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Token is checked before request, and only the first missing one is reported.
 */
class RenameHostTask : PagingModel<Boolean>() {

    var token: String? = null
    /**
     * This is set together with token before load, as ConfirmListener does.
     */
    var request: DeviceHostNameBean? = null

    override fun canLoad(): Boolean {
        var result = true
        if (token == null) {
            result = false
            checkParamsFailed("mToken")
        } else if (request == null) {
            result = false
            checkParamsFailed("hostName")
        }
        return result
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            // hostName is asserted non-null, while hostId and uuid are passed as they are.
            setHostName(token!!, request!!.hostId, request!!.hostName!!, request!!.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            // Status 0 succeeds; any other status fails with the server's msg, and
                            // transport errors fail with the throwable's message.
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
