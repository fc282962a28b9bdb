package app.banner.bean

/**
 * Same shape as AnnoBannerBean: non-null content and url strings.
 */
data class MyBannerBean(
    val content: String,
    val url: String
)
