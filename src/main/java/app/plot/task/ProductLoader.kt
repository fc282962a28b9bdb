/*
 * Fetches the product catalogue without a token. On status 0 with a recordset, it succeeds with
 * the unit price, one DiscountItem per duration and the core discounts. Otherwise it fails with
 * the server's msg, or with the error's message when the request itself fails.
 */
package app.plot.task

import app.api.bean.ProductCoreDiscount
import app.discount.model.DiscountItem
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The product catalogue, no token needed. Succeeds with Triple(unit price, one card per duration,
 * core-count discounts).
 */
class ProductLoader : PagingModel<Triple<Int, MutableList<DiscountItem>, Iterable<ProductCoreDiscount>>>() {

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            getProducts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        val product = o.recordset
                        if (o.status == 0 && product != null) {
                            // A card's discount is the duration's discount and its duration the
                            // duration in days.
                            val items = product.durations.orEmpty().map {
                                // A null durations list yields no cards, and a null desc, id or
                                // name becomes an empty string.
                                DiscountItem(it.colors, it.desc ?: "", it.discount, it.duration, it.id ?: "",
                                        it.name ?: "", it.position, it.status)
                            }.toMutableList()
                            // Missing core discounts become an empty list rather than null.
                            succeed(Triple(product.price, items, product.core_discount.orEmpty()))
                        } else {
                            fail(o.msg)
                        }
                    }, { o ->
                        fail(o.message)
                    })
        }
    }
}
