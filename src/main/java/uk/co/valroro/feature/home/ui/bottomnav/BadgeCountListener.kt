package uk.co.valroro.feature.home.ui.bottomnav

import com.google.android.material.badge.BadgeDrawable

/**
 * Mirrors an observable count onto the bottom-navigation badge so the UI always reflects
 * the latest value.
 */
class BadgeCountListener(
    private val observer: BottomNavigationViewObserver,
    private val badge: BadgeDrawable,
    private val itemId: Int
) : (Int) -> Unit {
    /**
     * Refreshes the badges for the selected item and shows the given count.
     */
    override fun invoke(count: Int) {
        // Badge visibility is refreshed for whichever tab is selected now, not for this listener's
        // itemId.
        observer.updateBadgeVisibility(observer.bottomNavigationView.selectedItemId)

        badge.number = count
        // A zero or negative count hides the badge rather than showing a number.
        badge.isVisible = count > 0
    }
}
