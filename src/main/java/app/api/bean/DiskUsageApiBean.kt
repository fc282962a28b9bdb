/*
 * Reads total and usage as Long, so values past Int range still parse.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class DiskUsageApiBean(
    @SerializedName("total")
    val total: Long,
    @SerializedName("usage")
    val usage: Long,
    @SerializedName("ssd")
    val ssd:Boolean
)
