/*
 * Carries a user id, the report reason and whether to also block.
 */
package uk.co.valroro.feature.account.domain

data class ReportUserRequest(
    val userId: String,
    val reason: String,
    val block: Boolean
)
