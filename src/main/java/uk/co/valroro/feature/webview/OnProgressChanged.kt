/*
 * Chrome event carrying a WebView's load progress, which AppWebViewContainer copies onto
 * AppWebView.
 */
package uk.co.valroro.feature.webview

import android.webkit.WebView

data class OnProgressChanged(
    val view: WebView,
    val progress: Int,
) : WebChromeEvent
