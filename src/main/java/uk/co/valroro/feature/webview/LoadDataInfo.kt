/*
 * Describes page content handed straight to a WebView instead of a URL to load.
 */
package uk.co.valroro.feature.webview

/**
 * The arguments of WebView.loadDataWithBaseURL.
 */
interface LoadDataInfo {
    val baseUrl: String
    val data: String
    val mimeType: String
    val encoding: String
    val historyUrl: String?
}
