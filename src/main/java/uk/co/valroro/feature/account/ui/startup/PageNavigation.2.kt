package uk.co.valroro.feature.account.ui.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
internal fun rememberPageNavigation(navController: NavController): PageNavigation {
    // Not keyed on navController, so a later controller is ignored.
    return remember {
        PageNavigationImpl(navController)
    }
}
