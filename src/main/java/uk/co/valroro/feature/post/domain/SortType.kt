package uk.co.valroro.feature.post.domain

/** How a group wall is ordered; value is what the API takes. */
enum class SortType(val value: String) {
    HOTTEST("hottest"),
    RECENT("recent"),
}
