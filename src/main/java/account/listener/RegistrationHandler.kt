/*
 * Contract for registration handlers; submitRegistration accepts a null country code alongside the
 * phone and password.
 */
package account.listener

interface RegistrationHandler {
    fun submitRegistration(countryCode: String?, phone: String, password: String)

    fun reset()

    fun register()
}
