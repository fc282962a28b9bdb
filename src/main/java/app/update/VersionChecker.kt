/*
 * Fetches the version record for the official channel through Retrofit on the io scheduler. It
 * reports the result through PagingModel's succeed or fail on the Android main thread.
 */
package app.update

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import app.update.model.AppVersionBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class VersionChecker : PagingModel<AppVersionBean>() {
    override fun loadData() {
        RetrofitHolder.client.create(ApiService::class.java).checkVersion("official")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-zero status or a null recordset counts as a failure, and network
                    // errors pass their own message on.
                    if (it.status != 0) {
                        fail(it.msg)
                    } else if (it.recordset == null) {
                        fail("check app version recordset is null")
                    } else {
                        succeed(it.recordset)
                    }
                }, {
                    fail(it.message)
                })
    }
}
