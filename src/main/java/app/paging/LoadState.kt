package app.paging

/**
 * LOADING and REFRESH are set directly; the others follow load results.
 */
enum class LoadState {
    /**
     * 加载中
     */
    LOADING,

    NEXT_LOADING,

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 失败
     */
    FAILED,

    LOAD_MORE_FAILED,

    REFRESH,
    /**
     * 空数据
     */
    EMPTY,

    /**
     * 没有更多数据
     */
    NO_MORE_DATA;

    companion object {
        /** FAILED, under the other names that the observers use. */
        @JvmField
        val ERROR = FAILED
        @JvmField
        val FAILURE = FAILED
    }
}
