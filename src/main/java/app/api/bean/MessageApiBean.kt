/*
 * Gson target for a page of messages; only the rows list is exposed, and it may be null.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MessageApiBean(
        @SerializedName("page") private val page: Int,
        @SerializedName("rows") val rows: List<MessageRow>?,
        @SerializedName("core_discount") private val total: Int
)
