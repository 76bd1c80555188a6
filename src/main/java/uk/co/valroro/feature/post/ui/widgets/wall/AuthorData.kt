/*
 * Immutable bundle of a post author with optional publishing context, group name, sponsorship flag
 * and badge toggle.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import uk.co.valroro.feature.account.domain.Friend

data class AuthorData(
    val author: Friend,
    val publishedIn: CharSequence?,
    val groupName: String?,
    val sponsored: Boolean?,
    val badgesEnabled: Boolean
)
