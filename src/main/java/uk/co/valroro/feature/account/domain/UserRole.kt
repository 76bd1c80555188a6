package uk.co.valroro.feature.account.domain

/** The current user's role in a group. */
enum class UserRole {
    ADMIN,
    USER,
}
