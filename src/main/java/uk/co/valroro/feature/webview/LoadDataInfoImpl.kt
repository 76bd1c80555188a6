/*
 * Immutable value holding the base URL, content, MIME type, encoding and optional history URL.
 */
package uk.co.valroro.feature.webview

data class LoadDataInfoImpl(
    override val baseUrl: String,
    override val data: String,
    override val mimeType: String,
    override val encoding: String,
    override val historyUrl: String?
) : LoadDataInfo
