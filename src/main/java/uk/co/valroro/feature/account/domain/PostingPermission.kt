package uk.co.valroro.feature.account.domain

/** Who may post in a group. */
enum class PostingPermission {
    ADMIN,
    EVERYONE,
}
