/*
 * Holds one ad banner's image URL and its link URL.
 */
package app.banner.bean

data class AppAdBannerBean(
    val imgUrl: String,
    val url: String
)
