/*
 * Pairs a DeepLinkHandler with a NavigationHandler behind the DeepLinkNavigation interface.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import uk.co.valroro.lib.navigationui.NavigationExt

class DeepLinkNavigationImpl(
    override val deepLinkHandler: DeepLinkHandler,
    override val navigationHandler: NavigationHandler
) : DeepLinkNavigation {


    companion object {
        fun create(
            activity: FragmentActivity,
            navigationHandler: NavigationHandler
        ): DeepLinkNavigation {
            // Resolved once here and handed to the handler, which uses it only for main-tab
            // navigation. It may be null, in which case the handler falls back to its own lookup.
            val navController: NavController? = NavigationExt.run { activity.findNavController2() }
            val deepLinkHandler = DeepLinkHandler.create(activity, navController)
            return DeepLinkNavigationImpl(deepLinkHandler, navigationHandler)
        }
    }
}
