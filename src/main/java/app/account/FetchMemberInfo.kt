/*
 * Member-info loader built on PagingModel: canLoad gates the request on a token, and loadData
 * calls getMemberInfo on the IO scheduler, then on the main thread hands the AccountMemberInfoBean
 * to the listener or passes the error message to fail.
 */
package app.account

import app.me.bean.AccountMemberInfoBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FetchMemberInfo : PagingModel<AccountMemberInfoBean?>() {

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)
        val mToken: String? = null

        service.getMemberInfo(mToken!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isLoading is reset before the listener runs, matching the other success paths in
                // this package.
                isLoading = false
                listener?.onLoadSucceeded(this, it)

            }, {
                fail(it.message)
            })
    }

    // No token is ever supplied, so the parameter check always fails.
    override fun canLoad(): Boolean {
        var mToken: String? = null
        if (mToken == null) {
            checkParamsFailed("mToken")
            return false
        }

        return true
    }
}
