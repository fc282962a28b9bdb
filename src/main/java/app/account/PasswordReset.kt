/*
 * Submits a new password for an account: canLoad requires both account and password, then loadData
 * calls resetPassword on the IO scheduler and, on the main thread, reports true through succeed
 * for status 0 or the server message through fail otherwise.
 */
package app.account

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PasswordReset : PagingModel<Boolean>() {

    var account: String? = null

    var password: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        service.resetPassword(account!!, password!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val baseBean = it

                if (baseBean.status == 0) {
                    succeed(true)
                } else {
                    fail(baseBean.msg)
                }
            }, {
                // Request errors pass the throwable's message, which may be null.
                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (account == null) {
            checkParamsFailed("mAccount")
            return false
        }

        if (password == null) {
            checkParamsFailed("mPwd")
            return false
        }
        return true
    }
}
