package uk.co.valroro.feature.member.ui.follower

/** The lists of the friends pager; the ordinals are the pager's positions (followers first). */
enum class FriendsListType {
    FOLLOWERS,
    FOLLOWING,
}
