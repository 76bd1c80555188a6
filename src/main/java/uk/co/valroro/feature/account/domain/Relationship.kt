package uk.co.valroro.feature.account.domain

/** How a user stands to the signed-in user, as the server names it. */
enum class Relationship(val value: String) {
    SELF("self"),
    FRIEND("friend"),
    NONE("none");

    companion object {
        /** An empty or unknown value is NONE. */
        fun fromValue(value: String): Relationship = entries.firstOrNull { it.value == value } ?: NONE
    }
}
