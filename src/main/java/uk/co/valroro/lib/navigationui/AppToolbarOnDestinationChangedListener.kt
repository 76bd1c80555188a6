/*
 * Hooks a Toolbar into navigation changes by storing the icon it had at construction. On each
 * non-floating destination change, the listener walks the destination's parent graphs to decide
 * whether to clear or restore that icon. The actual update is handed to ToolbarExt. The Toolbar is
 * held only weakly, so this listener does not keep it alive.
 */
package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration

import java.lang.ref.WeakReference

/**
 * [NavController.OnDestinationChangedListener] that updates a [Toolbar]'s navigation icon:
 * top-level destinations (per [AppBarConfiguration]) pass a null icon, all other destinations
 * the [Toolbar]'s originally set navigation icon. The listener removes itself once the
 * [Toolbar] is no longer referenced.
 */
class AppToolbarOnDestinationChangedListener(
    toolbar: Toolbar,
    configuration: AppBarConfiguration,
) : NavController.OnDestinationChangedListener {
    private val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)
    private val navigationIcon: Drawable?
    private val topLevelDestinationIds: Set<Int>

    init {
        topLevelDestinationIds = configuration.topLevelDestinations
        // The icon is read once here, so it must be set on the Toolbar before this listener is
        // created, and later icon changes are not picked up.
        navigationIcon = toolbar.navigationIcon
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        // Dialog-like destinations leave the toolbar icon as it was.
        if (destination is FloatingWindow) {
            return
        }

        val isTopLevelDestination = isTopLevelDestination(destination, topLevelDestinationIds)

        val startDestDrawerArrowDrawable = if (isTopLevelDestination) null else navigationIcon

        with(ToolbarExt) { toolbar.updateNavigationIcon(startDestDrawerArrowDrawable) }
    }

    private fun isTopLevelDestination(
        destination: NavDestination,
        topLevelDestinationIds: Set<Int?>,
    ): Boolean {
        // The search climbs through parents, so a destination inside a listed nested graph counts
        // as top-level. For example, destination 7 whose parent graph is 3, with top-level set
        // {3}, returns true.
        var currentDestination: NavDestination? = destination
        while (currentDestination != null) {
            if (topLevelDestinationIds.contains(currentDestination.id)) {
                return true
            }
            currentDestination = currentDestination.parent
        }
        return false
    }
}
