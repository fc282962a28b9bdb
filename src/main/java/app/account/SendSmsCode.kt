/*
 * Requests an SMS code for an account and reports the outcome as a CodeStatus. Three server
 * statuses count as success with different values, letting the caller react to each, while every
 * other status and any request error go to fail.
 */
package app.account

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SendSmsCode : PagingModel<CodeStatus>() {

    var account: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        service.getCaptcha(account!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val baseBean = it
                // Example: status 300001 yields IMG_CODE and 100004 yields FREQUENT through
                // onLoadSucceeded, while status 1 falls to else and fails with the server message.
                when (baseBean.status) {
                    0 -> {
                        isLoading = false
                        listener?.onLoadSucceeded(this, CodeStatus.SUCC)
                    }
                    300001 -> {
                        isLoading = false
                        listener?.onLoadSucceeded(this, CodeStatus.IMG_CODE)
                    }
                    100004 -> {
                        isLoading = false
                        listener?.onLoadSucceeded(this, CodeStatus.FREQUENT)
                    }
                    else -> {
                        fail(baseBean.msg)
                    }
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
