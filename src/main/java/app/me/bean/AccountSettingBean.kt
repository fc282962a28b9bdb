/*
 * Groups login and expiry flags with a user name and two content texts.
 */
package app.me.bean

data class AccountSettingBean(
    val login: Boolean,
    val isExpired: Boolean,
    val isShowCore: Boolean,
    val userName: String,
    val coreContent: String,
    val expireContent: String
)
