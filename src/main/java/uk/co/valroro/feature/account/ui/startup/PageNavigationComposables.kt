/*
 * Holds the destination content for the terms policy screen, typed as the content lambda a
 * navigation composable destination expects, with the back stack entry unused.
 */
package uk.co.valroro.feature.account.ui.startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreen

internal object PageNavigationComposables {
    // Destination content that shows the terms screen.
    val termsPolicyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TermsPolicyScreen()
    }
}
