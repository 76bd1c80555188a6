/*
 * Wraps a feed's identifying string as one of three kinds (group, profile or hashtag), and each
 * kind returns that string unchanged through value.
 */
package uk.co.valroro.feature.feed.analytics

sealed interface FeedKey {
    val value: String

    data class Group(private val key: String) : FeedKey {
        override val value get() = key
    }

    data class Profile(private val userId: String) : FeedKey {
        override val value get() = userId
    }

    data class HashTag(private val tag: String) : FeedKey {
        override val value get() = tag
    }
}
