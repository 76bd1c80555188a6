/*
 * Holds three composable lambdas as properties of one object, so each is built once and every read
 * returns that same instance.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

object ComposableSingletonsForgotPasswordScreen {
    /**
     * The label text is looked up through stringResource during composition, so it follows the
     * current configuration.
     */
    val firstButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forgot_password_first_button))
    }

    // Scaffold content that renders nothing
    val emptyContent: @Composable ColumnScope.() -> Unit = {}

    val secondButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forgot_password_second_button))
    }
}
