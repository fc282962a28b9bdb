/*
 * Loads discount options and a price quote for a chosen duration and quantity, and publishes them
 * through LiveData. refresh starts the product loader, whose result comes back to this class's own
 * onLoadSucceeded. recalculate starts the price loader, whose separate listener writes
 * resultLiveData or shows a toast. selectedItem links the two, because recalculate needs its
 * duration.
 */
package app.discount.viewmodel

import account.manager.AccountManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.api.bean.ProductCoreDiscount
import app.api.bean.ProductPriceBean
import app.discount.model.DiscountItem
import app.me.bean.AccountBean
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.paging.PagingViewModel
import app.plot.task.ProductLoader
import app.plot.task.PriceLoader
import com.allatia.chain.chap.ChainApp

class DiscountViewModel : PagingViewModel<Any?>(ChainApp.instance) {

    val itemsLiveData: MutableLiveData<List<DiscountItem>> = MutableLiveData<List<DiscountItem>>()

    val descriptionLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Kept across reloads only if the new list has an item with the same duration.
     */
    var selectedItem: DiscountItem? = null

    val quantityLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    val accountLiveData: MutableLiveData<AccountBean> = MutableLiveData<AccountBean>()

    val resultLiveData: MutableLiveData<ProductPriceBean> = MutableLiveData<ProductPriceBean>()

    /**
     * Stays -1 until the first load succeeds.
     */
    var unitPrice: Int = -1

    private val repositoryLazy: Lazy<ProductLoader> = lazy { ProductLoader() }

    private val calculatorLazy: Lazy<PriceLoader> = lazy { PriceLoader() }

    init {
        // This makes onLoadSucceeded and onLoadFailed below receive the product loader's results.
        repositoryLazy.value.setListener(this)
        // Default quantity, used by recalculate until something else sets it.
        quantityLiveData.value = 32
        accountLiveData.value = AccountManager.instance.currentUser
        calculatorLazy.value.setListener(object : PagingListener<Any?> {
            override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
                Toast.makeText(ChainApp.getAppContext(), "计算价格失败", Toast.LENGTH_SHORT).show()
            }

            override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
                // Throws if the loader delivers anything other than a non-null ProductPriceBean.
                resultLiveData.value = data as ProductPriceBean
            }
        })
    }

    override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
        super.onLoadFailed(model, msg, *result)
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // Expects Triple(unit price, items, core discounts). The generic cast checks only that
        // data is a Triple.
        @Suppress("UNCHECKED_CAST")
        val triple = data as Triple<Int, MutableList<DiscountItem>, Iterable<ProductCoreDiscount>>
        super.onLoadSucceeded(model, triple, *result)
        // Example: if duration 30 was selected and the new list has a duration 30 item, that new
        // object becomes selectedItem and is marked checked before observers see the list. With no
        // match, or no earlier selection, selectedItem becomes null.
        selectedItem = triple.second.find { it.duration == selectedItem?.duration }?.also { it.checked = true }
        itemsLiveData.value = triple.second
        // Two core discounts produce "first、second", each formatted by DiscountTextFormatter.
        descriptionLiveData.value = triple.third.joinToString("、", transform = DiscountTextFormatter)
        // Observers of itemsLiveData run before this line, so they still see the previous
        // unitPrice.
        unitPrice = triple.first
    }

    /**
     * Shows loading first; the result arrives later through onLoadSucceeded.
     */
    fun refresh() {
        super.showLoading()
        repositoryLazy.value.load()
    }

    fun recalculate() {
        val quantity = quantityLiveData.value
        val duration = selectedItem?.duration
        // Without a quantity, a selected item or a logged-in user's token, nothing is loaded and
        // no error is shown.
        if (quantity != null && duration != null) {
            AccountManager.instance.currentUser?.token?.let {
                val calculator = calculatorLazy.value
                // All three inputs are set before load so the request uses the current values.
                calculator.token = it
                calculator.core = quantity
                calculator.duration = duration
                calculator.load()
            }
        }
    }
}
