/*
 * Holds a reply's message, untyped record set and status; every field has a default.
 */
package app.me.bean

data class AccountMemberInfoBean(
    val msg: String? = null,
    val recordset: Any? = null,
    val status: Int = 0
)
