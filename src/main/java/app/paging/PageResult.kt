/*
 * Flags sent with paging callbacks: whether the page was the first, and whether it was empty.
 */
package app.paging

open class PageResult(var isFirstPage: Boolean, var isEmpty: Boolean, isLoadMoreSucceed: Boolean)
