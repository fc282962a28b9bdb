package account.listener

interface RegistrationHandler {
    /**
     * Logs in with the phone number and password; the country code may be missing.
     */
    fun submitRegistration(countryCode: String?, phone: String, password: String)

    fun reset()

    fun register()
}
