/*
 * Holds three button content lambdas, each created once and rendering a single Text from a string
 * resource. @JvmField exposes each one as a plain static field to Java callers.
 */
package uk.co.valroro.feature.account.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

/**
 * Shared, non-capturing content lambdas for the login screen's buttons.
 */
internal object ComposableSingletonsLoginScreen {
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.X5))
    }

    @JvmField
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.S1))
    }

    @JvmField
    val alternateButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.Yb))
    }

}
