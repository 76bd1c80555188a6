package uk.co.valroro.lib.auth

/** Keeps the signed-in session's credentials. */
interface LoginDataVault {
    fun save(authToken: AuthenticationToken)

    fun load(): AuthenticationToken?

    fun clear()

    fun saveToken(authToken: AuthenticationToken) = save(authToken)

    /** The stored token; setting null clears it. */
    var token: AuthenticationToken?
        get() = load()
        set(value) {
            if (value == null) clear() else save(value)
        }
}
