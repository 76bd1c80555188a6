package uk.co.valroro.feature.webview

import android.view.View

/**
 * Events of the WebView's WebChromeClient, published by WebViewContainer.chromeEvents.
 */
interface WebChromeEvent

object OnHideCustomView : WebChromeEvent

data class OnShowCustomView(val originalView: View) : WebChromeEvent
