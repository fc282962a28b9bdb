package account.listener

interface AccountOperations {
    fun sendCode(mobile: String)

    fun logout()

    fun bindAccount(mobile: String, password: String, smsCode: String)

    /**
     * Only verifyCredentials answers the caller; the other operations return nothing.
     */
    fun verifyCredentials(username: String, password: String): Boolean
}
