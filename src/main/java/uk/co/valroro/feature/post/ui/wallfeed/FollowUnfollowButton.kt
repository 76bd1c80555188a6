/*
 * Mutable pair of a follow mode and an optional label, with hand-written value equality so two
 * buttons with the same mode and label compare equal.
 */
package uk.co.valroro.feature.post.ui.wallfeed

class FollowUnfollowButton(
    var mode: Mode,
    var label: String?,
) {
    enum class Mode {
        NONE, FOLLOW, UNFOLLOW
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUnfollowButton) return false

        if (mode != other.mode) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Mutating mode or label changes this hash, so an instance must not change while it is a
     * hash-set element or map key.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

}
