/*
 * Declares what the avatar group reads from each member: highlight flag, size-fitted label.
 */
package uk.co.valroro.compose.organism

interface AvatarGroupMember {

    val name: String

    val isHighlighted: Boolean

    fun labelForSize(
        width: Float,
        height: Float,
    ): String?
}
