package uk.co.valroro.feature.account.domain

/** The role of an account in the community, as the server names it. */
enum class RoleType(val value: String) {
    ADMIN("admin"),
    MODERATOR("moderator"),
    USER("user");

    companion object {
        /** A missing or unknown role is USER. */
        fun fromValue(value: String?): RoleType = entries.firstOrNull { it.value == value } ?: USER
    }
}
