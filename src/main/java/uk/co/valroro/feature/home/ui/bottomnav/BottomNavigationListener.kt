package uk.co.valroro.feature.home.ui.bottomnav

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import timber.log.Timber
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import java.util.LinkedHashMap
import java.util.NoSuchElementException

/**
 * Manages bottom-nav item selections so that fragment visibility and nav-controller backstacks
 * stay in sync with each tab.
 */
class BottomNavigationListener(
    private val observer: BottomNavigationViewObserver,
    private val fragments: LinkedHashMap<Int, NavHostFragment>,
) : NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {

    /**
     * Handles selection of a bottom navigation item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Once the fragment manager has saved state, fragment transactions are no longer allowed,
        // so the tap is refused and the previous tab stays selected.
        if (observer.fragmentManager.isStateSaved) return false

        val menuItemId = item.itemId

        observer.updateBadgeVisibility(menuItemId)
        // Badges are refreshed before this check, so they update even when the More tab is refused
        // because checkEmailConfirmed returned false.
        if (menuItemId == R.id.menu_more && !observer.bottomNavigationView.context.checkEmailConfirmed(observer.fragmentManager)) {
            return false
        }

        // An item with no NavHostFragment in the map is refused, so the bar never highlights a tab
        // that has no content.
        val foundFragment = fragments[menuItemId] ?: return false

        // Show the selected fragment, hide the others
        observer.showOnlyFragment(fragments, foundFragment, menuItemId)

        // Update the current navController
        observer.navController = foundFragment.navController

        observer.viewModel.selectedItem.apply {
            val oldItem = value
            // The value is written only when the id changes, so observers of selectedItem are not
            // notified again with the same tab.
            if (oldItem == null || oldItem != menuItemId) {
                value = menuItemId
            }
        }

        return true
    }

    /**
     * Handles reselection of the currently active bottom navigation item.
     * Pops the associated NavController back stack to the root destination.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        if (observer.fragmentManager.isStateSaved) return

        val currentFragment = fragments[item.itemId] ?: return
        val navController = currentFragment.navController

        // Pop back stack up to the root of the selected tab (guard against infinite loops)
        var iterations = 0
        try {
            // The loop stops at the tab's root, which popBackStack would pop too (leaving the tab with
            // no destination to return to); the counter caps the loop at about 100 pops.
            while (navController.previousBackStackEntry != null && navController.popBackStack() && iterations < 100) {
                iterations++
            }
        } catch (e: NoSuchElementException) {
            Timber.w(e, "Failed to pop stack")
        }

        // Only the feed tab reports reselection, and it does so after its stack has been reset to
        // the root.
        if (item.itemId == R.id.menu_feed) {
            observer.bottomNavigationEvents.requestHomeRefresh()
        }
    }
}
