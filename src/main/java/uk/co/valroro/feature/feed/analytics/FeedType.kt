package uk.co.valroro.feature.feed.analytics

/** The kind of feed a post was seen in; value is what analytics receives as feed_type. */
enum class FeedType(val value: String) {
    GROUP("group"),
    PROFILE("profile"),
    HASHTAG("hashtag"),
}
