/*
 * Turns PagingModel callbacks into a LiveData LoadState for the screen to observe. On success with
 * load-more, an empty first page gives EMPTY and an empty later page gives NO_MORE_DATA. A failure
 * becomes LOAD_MORE_FAILED only when its PageResult marks a page other than the first.
 */
package app.paging

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class PagingViewModel<DATA> constructor(app: Application) : AndroidViewModel(app),
    PagingListener<DATA> {

    @JvmField
    protected var loadState: MutableLiveData<LoadState> = MutableLiveData()

    open fun showLoading() {
        // LiveData's value setter must run on the main thread, and so must the callbacks below.
        getLoadState().value = LoadState.LOADING
    }

    /** Starts a load, as showLoading does. */
    fun load() = showLoading()

    open fun showRefresh() {
        getLoadState().value = LoadState.REFRESH
    }


    /**
     * Open so a subclass can supply another LiveData. All state changes here go through this
     * getter.
     */
    open fun getLoadState(): MutableLiveData<LoadState> = loadState

    override fun onLoadSucceeded(
        model: PagingModel<*>,
        data: DATA,
        vararg result: PageResult
    ) {
        if (model.loadMoreEnabled) {
            // With load-more enabled, a PageResult must come with the call.
            if (result[0].isEmpty) {
                if (result[0].isFirstPage) {
                    getLoadState().value = LoadState.EMPTY
                } else {
                    getLoadState().value = LoadState.NO_MORE_DATA
                }
                return
            }
        }
        getLoadState().value = LoadState.SUCCESS
    }

    override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
        Log.d("TAG_DATA_FAILED", msg.toString())
        // Without a PageResult the failure is treated as a first-page failure.
        if (result.isNotEmpty()) {
            if (!result[0].isFirstPage) {
                getLoadState().value = LoadState.LOAD_MORE_FAILED
                return
            }
        }
        getLoadState().value = LoadState.FAILED
    }
}
