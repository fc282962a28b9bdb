/*
 * Checks a picture captcha answer for an account by calling validatePicCaptcha on the IO
 * scheduler; status 0 yields succeed(true) on the main thread, and any other status or a request
 * error yields fail with a message.
 */
package app.account

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PicCaptchaCheck : PagingModel<Boolean?>() {

    var mAccount: String? = null
    var mCode: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        // Both mAccount and mCode are dereferenced with !!, so each must be set before loading.
        service.validatePicCaptcha(mAccount!!, mCode!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val baseBean = it

                if (baseBean.status == 0) {
                    succeed(true)
                } else {
                    fail(baseBean.msg)
                }
            }, {
                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (mAccount == null) {
            checkParamsFailed("mAccount")
            return false
        }

        return true
    }
}
