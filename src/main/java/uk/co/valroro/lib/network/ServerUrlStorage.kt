package uk.co.valroro.lib.network

import javax.inject.Inject
import javax.inject.Singleton

/** Where a server URL chosen at run time is kept. */
interface ServerUrlStorage {
    fun setUrl(url: String?)

    fun get(): String?
}

/** A server URL kept for this process only (e.g. the community picked at sign-up). */
@Singleton
class InMemoryServerUrlStorage @Inject constructor() : ServerUrlStorage {

    var url: String? = null
        @JvmName("storeUrl") set

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun get(): String? = url

    fun set(url: String?) = setUrl(url)
}
