package uk.co.valroro.compose.organism

import androidx.compose.runtime.Immutable

/**
 * A member's badge as the profile's badge row shows it: [identifier] keys it in the row,
 * [description] is the text of its info dialog.
 */
@Immutable
data class BadgeData(
    val identifier: String,
    val name: String,
    val iconUrl: String?,
    val description: String?,
)
