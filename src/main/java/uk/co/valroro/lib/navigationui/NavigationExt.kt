/*
 * Gives navigation helpers that tolerate failure. One finds a NavController from an activity
 * through several fallbacks, and the others navigate by id or URI, logging instead of throwing
 * when the target cannot be reached.
 */
package uk.co.valroro.lib.navigationui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

import timber.log.Timber

object NavigationExt {
    /**
     * Returns the NavController of the "nav_host_fragment" fragment, else of the primary navigation
     * fragment (the main screen's shown tab host), else the first one found among the activity's
     * fragments, or null if there is no such id or lookup fails
     */
    @SuppressLint("DiscouragedApi")
    fun FragmentActivity.findNavController2(): NavController? = try {
        // The id is resolved by name at runtime, and getIdentifier returns 0 when this package has
        // no such resource.
        @IdRes val navHostId = resources.getIdentifier("nav_host_fragment", "id", packageName)
        if (navHostId == 0) {
            null
        } else {
            val fragmentById = supportFragmentManager.findFragmentById(navHostId)
                ?: supportFragmentManager.primaryNavigationFragment
            // The fragment scan runs only when neither fragment is found. If a found fragment is
            // not in a nav host, its IllegalStateException reaches the outer catch and the result
            // is null.
            fragmentById?.findNavController() ?: findNavControllerInFragments()
        }
    } catch (e: IllegalStateException) {
        Timber.e(e, "findNavController()")
        null
    }

    private fun FragmentActivity.findNavControllerInFragments(): NavController? =
        supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
            fragment?.let { try { it.findNavController() } catch (e: IllegalStateException) { null } }
        }

    fun NavController.navigateTo(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        navigatorExtras: Navigator.Extras? = null,
    ) {
        try {
            // An IllegalArgumentException for a destination or action unknown from the current
            // location is logged as a warning, and the call does nothing.
            navigate(resId, args, navOptions, navigatorExtras)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "NavigationExtensions")
        }
    }

    fun NavController.navigateToUri(uri: Uri) {
        try {
            navigate(uri)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "NavigationExtensions")
        }
    }
}
