/*
 * Sends the signed-in user's token together with the push device token to the server. Both fields
 * must be set before loading, and canLoad checks them. loadData sends the request on an IO thread
 * and ignores both its result and any error.
 */
package app.push

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class BindPushTokenTask : PagingModel<String>() {
    var deviceToken: String? = null
    var token: String? = null

    /**
     * Both tokens are required; the first null one is reported by name, token before deviceToken.
     */
    override fun canLoad(): Boolean {
        return if (token == null) {
            checkParamsFailed("mToken")
            false
        } else if (deviceToken == null) {
            checkParamsFailed("mYMToken")
            false
        } else {
            true
        }
    }

    override fun loadData() {
        RetrofitHolder
                .retrofit.create(ApiService::class.java)
                .registerDeviceToken(token!!, deviceToken!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
    }
}
