/*
 * Sends a device's settings to the server and reports true on success. canLoad requires token,
 * then setting, and reports only the first missing one. The request runs on the io scheduler, and
 * its result is handled on the main thread.
 */
package app.cache.task

import app.device.bean.DeviceSettingBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateSettingTask : PagingModel<Boolean>() {

    var token: String? = null
    var setting: DeviceSettingBean? = null

    override fun canLoad(): Boolean {
        var result = true
        if (token == null) {
            result = false
            checkParamsFailed("mToken")
        } else if (setting == null) {
            result = false
            checkParamsFailed("setting")
        }
        return result
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            // setting's hostId and uuid are asserted non-null, and the alarm, UPnP, sync, stop and
            // hour values are passed unchanged.
            updateMachineSetting(token!!, setting!!.hostId!!, setting!!.uuid!!, setting!!.exceptionAlarm, setting!!.allowUpnp,
                    setting!!.autoSync, setting!!.manualStop, setting!!.timeoutAlarm, setting!!.alarmHour)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            // A non-zero status fails with the server's msg, and transport errors
                            // fail with the throwable's message.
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
