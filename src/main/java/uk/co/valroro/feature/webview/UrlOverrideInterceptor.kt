package uk.co.valroro.feature.webview

import android.webkit.WebView

/**
 * Returns true when it took the URL over, so the WebView does not load it.
 */
fun interface UrlOverrideInterceptor {
    fun intercept(view: WebView, url: String): Boolean
}
