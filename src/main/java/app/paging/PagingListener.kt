/*
 * Receives load outcomes from a PagingModel. A PageResult is passed only when load-more is
 * enabled.
 */
package app.paging

interface PagingListener<in DATA> {

    fun onLoadSucceeded(
        model: PagingModel<*>,
        data: DATA,
        vararg result: PageResult
    )

    fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult)

}
