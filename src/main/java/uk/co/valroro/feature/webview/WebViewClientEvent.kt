/*
 * Data events mirroring three WebViewClient callbacks, each carrying that callback's arguments so
 * subscribers can react without overriding the client.
 */
package uk.co.valroro.feature.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Events of the WebView's WebViewClient, published by WebViewContainer.clientEvents.
 */
interface WebViewClientEvent

data class OnPageStarted(val view: WebView, val url: String, val favicon: Bitmap?) : WebViewClientEvent

data class OnPageFinished(val view: WebView, val url: String) : WebViewClientEvent

/**
 * The request may be for any resource of the page, not only the main document.
 */
data class OnReceivedError(
    val view: WebView,
    val request: WebResourceRequest,
    val error: WebResourceError
) : WebViewClientEvent
