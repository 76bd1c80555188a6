/*
 * Sealed choice of which wall to load: a next-page URL, a hashtag, a group with a sort type, an
 * account, or the fixed OneFeed and Scheduled walls.
 */
package uk.co.valroro.feature.post.domain

sealed interface WallType {

    data class Next(val url: String) : WallType

    data class Hashtag(val text: String) : WallType

    data class Group(
        val groupKey: String,
        val sortType: SortType,
    ) : WallType

    data class Account(
        val userId: String,
    ) : WallType

    data object OneFeed : WallType

    data object Scheduled : WallType
}
