/*
 * Logs a session out on the server: canLoad refuses a null token, then loadData sends the token on
 * an IO thread and reports true on the main thread, or fails with the error's message.
 */
package app.account

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Any response body counts as success, and only an error from the call itself fails.
 */
class Logout : PagingModel<Boolean?>() {

    var token: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        // The !! relies on canLoad having rejected a null token.
        service.logout(token!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                succeed(true)

            }, {
                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (token == null) {
            checkParamsFailed("mToken")
            return false
        }

        return true
    }
}
