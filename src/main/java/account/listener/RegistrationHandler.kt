package account.listener

interface RegistrationHandler {
    /**
     * The code is submitted together with the account and password.
     */
    fun submitRegistration(account: String, password: String, code: String)

    fun reset()

    fun register()
}
