package uk.co.valroro.feature.search.data

/** Which groups a group search looks in: the account's, the suggested ones, or all of them. */
enum class GroupFilter {
    ACCOUNT,
    SUGGESTED,
    ALL,
}
