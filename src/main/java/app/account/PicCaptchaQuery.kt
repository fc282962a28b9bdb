/*
 * Fetches a picture captcha for an account. withAccount sets the account and returns the same
 * instance so it can be chained before loading; canLoad then rejects a null account, and loadData
 * calls getPicCaptcha on the IO scheduler, passing the AccountImgCodeBean to succeed on the main
 * thread.
 */
package app.account

import app.api.bean.AccountImgCodeBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PicCaptchaQuery : PagingModel<AccountImgCodeBean?>() {

    var account: String? = null

    fun withAccount(account: String): PicCaptchaQuery {
        this.account = account
        return this
    }

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        service.getPicCaptcha(account!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val baseBean = it

                if (baseBean.status == 0) {
                    val data = baseBean.recordset
                    // Status 0 alone is not enough; a missing recordset is turned into a failure.
                    if (data != null) {
                        succeed(data)
                    } else {
                        fail("data is null")
                    }
                } else {
                    fail(baseBean.msg)
                }
            }, {
                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (account == null) {
            checkParamsFailed("mAccount")
            return false
        }

        return true
    }
}
