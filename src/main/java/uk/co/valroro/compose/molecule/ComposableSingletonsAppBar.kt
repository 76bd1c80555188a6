/*
 * Holds two composable lambdas with empty bodies, so invoking either emits no UI.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAppBar {
    val `lambda--260966206`: @Composable () -> Unit = {
    }
    val `lambda-1843107112`: @Composable TopAppBarActions.() -> Unit = {
    }
}
