/*
 * Keys for searching folders by id or by url, each with a result limit.
 */
package uk.co.valroro.feature.folder.data

sealed interface SearchFolders : SearchKey {
    data class Id(val id: String, val limit: Int) : SearchFolders
    data class Url(val url: String, val limit: Int) : SearchFolders
}
