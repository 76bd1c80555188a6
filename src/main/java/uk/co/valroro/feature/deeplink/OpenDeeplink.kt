package uk.co.valroro.feature.deeplink

/** Opens a deep link path from a fragment. */
interface OpenDeeplink {
    fun openDeeplink(deeplink: String)
}
