/*
 * Runs a paged or single-shot load. load, loadMore and reload skip while isLoading is set, then
 * call the subclass's loadData. loadData must end by calling succeed, succeedWithPage or fail,
 * otherwise isLoading stays true and every later load is ignored. With loadMoreEnabled, pageNumber
 * is the page to fetch next and only advances after a non-empty page. Each callback then carries a
 * PageResult saying whether that page was the first.
 */
package app.paging

abstract class PagingModel<RESULT_DATA>
constructor(
    val loadMoreEnabled: Boolean = false,
    vararg initPageNumber: Int
) {

    protected var isLoading: Boolean = false

    /**
     * Stays -1 unless a start page was passed with loadMoreEnabled. isFirstPage compares
     * pageNumber with it, and reload resets pageNumber to it.
     */
    private var initPage: Int = -1
    protected var pageNumber: Int = 1

    @JvmField
    protected var listener: PagingListener<RESULT_DATA>? = null

    init {
        // Only the first vararg value is used, and only when paging is enabled.
        if (initPageNumber.isNotEmpty() && loadMoreEnabled) {
            initPage = initPageNumber[0]
        }
    }

    protected abstract fun loadData()

    protected open fun canLoad(): Boolean {
        return true
    }

    protected fun checkParamsFailed(paramsName: String) {
        isLoading = false
        // The message names the subclass and the missing parameter. fail clears isLoading again
        // and notifies the listener.
        fail("load ${javaClass.name},checkParams error,$paramsName is null")
    }

    fun load() {
        if (isLoading) {
            return
        }

        isLoading = true
        // When canLoad vetoes, the flag is reset so a later call can try again.
        if (!canLoad()) {
            isLoading = false
            return
        }


        loadData()
    }

    /**
     * Same guard as load. The page fetched is whatever pageNumber already holds.
     */
    fun loadMore() {
        if (isLoading) {
            return
        }

        isLoading = true
        if (!canLoad()) {
            isLoading = false
            return
        }

        loadData()
    }

    fun fail(msg: String?) {
        isLoading = false
        if (loadMoreEnabled) {
            // A failure's PageResult always reports the page as empty.
            listener?.onLoadFailed(this, msg, PageResult(pageNumber == initPage, true, false))
        } else {
            listener?.onLoadFailed(this, msg)
        }
    }

    fun <PAGE_RESULT_DATA> succeedWithPage(
        data: RESULT_DATA,
        vararg pageResultData: PAGE_RESULT_DATA
    ) {
        isLoading = false

        var result: PageResult? = null

        // Callers must pass at least one page value; only the first is read.
        val pageData = pageResultData[0]

        if (loadMoreEnabled) {

            var notEmpty = false
            var empty = false

            // Data that isn't a List leaves both flags false, so the page is not advanced. For
            // example, 3 items at pageNumber 2 with initPage 1 give PageResult(false, false,
            // true), and pageNumber becomes 3.
            if (pageData is List<*>) {
                notEmpty = pageData.isNotEmpty()
                empty = pageData.isEmpty()
            }

            result = PageResult(pageNumber == initPage, empty, notEmpty)

            if (notEmpty) {
                //如果有数据，页数+1
                pageNumber += 1
            }
        }
        if (result != null) {
            listener?.onLoadSucceeded(this, data, result)
        } else {
            listener?.onLoadSucceeded(this, data)
        }
    }

    fun succeed(data: RESULT_DATA) {
        isLoading = false
        listener?.onLoadSucceeded(this, data)
    }

    /**
     * Unlike load, this skips canLoad and restarts paging from initPage.
     */
    fun reload() {
        if (isLoading) {
            return
        }
        if (loadMoreEnabled) {
            pageNumber = initPage
        }
        isLoading = true
        loadData()
    }

    fun setListener(listener: PagingListener<RESULT_DATA>) {
        this.listener = listener
    }

    fun setLoadListener(listener: PagingListener<RESULT_DATA>) = setListener(listener)

}
