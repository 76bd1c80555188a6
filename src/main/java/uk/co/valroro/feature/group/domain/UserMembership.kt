package uk.co.valroro.feature.group.domain

/** The account's membership of a group. */
enum class UserMembership(val value: String) {
    MEMBER("member"),
    NOT_MEMBER("not_member"),
    REQUESTED("requested");

    companion object {
        /** Case-insensitive; an unknown or null value gives null. */
        fun fromValue(value: String?): UserMembership? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
