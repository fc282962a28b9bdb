/*
 * Requests the login HMAC key from the API on the IO scheduler and reports the result on the main
 * thread, passing a String to the PagingModel listener or a message to fail.
 */
package app.account

import android.util.Log
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FetchEncryptKey : PagingModel<String?>() {

    override fun loadData() {

        val service = RetrofitHolder.create(ApiService::class.java)

        service.getLoginHmac().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val baseBean = it

            if (baseBean.status == 0) {
                // A success status with no recordset still succeeds, delivering an empty string
                // instead of null.
                val data: String = baseBean.recordset ?: ""
                isLoading = false
                listener?.onLoadSucceeded(this, data)
            } else {
                fail(baseBean.msg)
            }
        }, {
            Log.d("TAG_ACCOUNT", "获取加密key" + it.message)
            fail(it.message)
        })
    }

}
