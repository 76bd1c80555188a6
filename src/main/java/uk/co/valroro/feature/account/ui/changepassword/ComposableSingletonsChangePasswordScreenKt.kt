/*
 * Holds four fixed composable lambdas for the change-password screen, each filling a button's row
 * with one localized label; as object fields, each lambda is created once and reused across
 * recompositions.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

internal object ComposableSingletonsChangePasswordScreenKt {
    val firstButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.change_password_button_primary))
    }
    val secondButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.change_password_button_alternate))
    }
    val thirdButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.change_password_button_outlined))
    }
    /**
     * Shows the same outlined label as the third lambda.
     */
    val fourthButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.change_password_button_outlined))
    }
}
