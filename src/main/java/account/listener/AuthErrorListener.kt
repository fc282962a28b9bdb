package account.listener

interface AuthErrorListener {
    /**
     * Both messages are non-null strings, so callers must pass text.
     */
    fun onError(error: String, oriError: String)

}
