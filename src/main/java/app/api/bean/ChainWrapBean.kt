/*
 * Wraps a recordset of type DATA with msg and status; Gson needs the full parameterized type to
 * build DATA.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class ChainWrapBean<DATA>(
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("recordset")
    val recordset: DATA?,
    @SerializedName("status")
    val status: Int,
)
