/*
 * Holds one text announcement and its link URL, both non-null.
 */
package app.banner.bean

data class AnnoBannerBean(
    val content: String,
    val url: String
)
