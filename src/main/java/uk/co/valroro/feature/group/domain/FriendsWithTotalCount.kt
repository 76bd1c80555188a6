package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.account.domain.Friend

/** Some members of a list and how many the whole list holds. */
data class FriendsWithTotalCount(
    val totalCount: Int,
    val items: List<Friend>,
) {
    val friends: List<Friend>
        get() = items

    companion object {
        fun empty() = FriendsWithTotalCount(0, emptyList())
    }
}
