/*
 * Contract for account actions keyed by country code and phone; verifyCredentials answers with a
 * Boolean.
 */
package account.listener

interface AccountOperations {
    fun sendCode(code: String)

    fun logout()

    fun bindAccount(countryCode: String, phone: String, smsCode: String)

    fun verifyCredentials(countryCode: String, phone: String): Boolean
}
