/*
 * Keys for searching assets by id or by url, each with a result limit.
 */
package uk.co.valroro.feature.folder.data

sealed interface SearchAssets : SearchKey {
    data class Id(val id: String, val limit: Int) : SearchAssets
    data class Url(val url: String, val limit: Int) : SearchAssets
}
