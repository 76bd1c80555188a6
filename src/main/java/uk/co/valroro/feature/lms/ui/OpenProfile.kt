package uk.co.valroro.feature.lms.ui

/**
 * Opens a member's profile.
 */
interface OpenProfile {
    fun openProfile(userId: String)
}
