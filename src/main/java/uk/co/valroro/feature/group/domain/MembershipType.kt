/*
 * Lists the membership kinds and resolves one from its text value ignoring case, returning null
 * when nothing matches.
 */
package uk.co.valroro.feature.group.domain

enum class MembershipType(val value: String) {
    MANDATORY("Mandatory"),
    PUBLIC("Public"),
    PRIVATE("Private"),
    SECRET("Secret"),
    COURSE("Course");

    companion object {

        fun fromValue(value: String): MembershipType? =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
