package account.listener

interface NewPasswordHandler {
    /**
     * Both passwords are non-null strings, so callers must pass text.
     */
    fun submitNewPassword(password: String, repeatedPassword: String)

}
