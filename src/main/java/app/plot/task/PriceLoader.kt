/*
 * Asks the server for the price of the current core and duration values and reports the answer
 * through succeed or fail on the main thread. The caller sets token, core and duration before
 * loading. canLoad reports a null token through checkParamsFailed and returns false.
 */
package app.plot.task

import app.api.bean.ProductPriceBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The price quote for core cores over duration days; money in the answer is in hundredths.
 */
class PriceLoader : PagingModel<ProductPriceBean>() {

    var token: String? = null
    var core: Int = 0
    var duration: Int = 0

    override fun canLoad(): Boolean {
        if (token == null) {
            checkParamsFailed("mToken")
            return false
        }
        return true
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            getProductPrice(token!!, core, duration)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        val price = o.recordset
                        // A status of 0 with a missing recordset still fails, with the server's
                        // msg.
                        if (o.status == 0 && price != null) {
                            succeed(price)
                        } else {
                            fail(o.msg)
                        }
                    }, { o ->
                        fail(o.message)
                    })
        }
    }
}
