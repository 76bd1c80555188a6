package uk.co.valroro.lib.auth

/** The device's login store, in memory: holds [stored] until it is saved over or cleared. */
class MemoryVault(var stored: AuthenticationToken? = null) : LoginDataVault {
    override fun save(authToken: AuthenticationToken) { stored = authToken }
    override fun load() = stored
    override fun clear() { stored = null }
}
