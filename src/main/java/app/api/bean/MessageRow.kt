/*
 * Gson target for one message row: content, title, id, status, type and creation time are public,
 * while the member id, update time and username stay private.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MessageRow(
        @SerializedName("content") val content: String?,
        @SerializedName("created_at") val created_at: Long,
        @SerializedName("id") val id: String?,
        @SerializedName("member_id") private val member_id: String?,
        @SerializedName("status") val status: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("type") val type: Int,
        @SerializedName("updated_at") private val updated_at: Long,
        @SerializedName("username") private val username: String?
)
