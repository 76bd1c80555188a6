package uk.co.valroro.feature.webview

/**
 * Headers that authenticate the signed-in user on trusted pages; empty when signed out.
 */
interface AuthHeadersProvider {
    fun getHeaders(): Map<String, String>
}
