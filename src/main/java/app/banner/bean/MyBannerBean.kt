package app.banner.bean

/**
 * Same shape as AppAdBannerBean: non-null imgUrl and url strings.
 */
data class MyBannerBean(
    val imgUrl: String,
    val url: String
)
