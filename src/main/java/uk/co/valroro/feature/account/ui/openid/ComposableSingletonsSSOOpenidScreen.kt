/*
 * Draws the SSO OpenID button label as a Text inside a row, using a string from the shared
 * resources module.
 */
package uk.co.valroro.feature.account.ui.openid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

@Composable
internal fun rowButtonText(scope: RowScope) {
    Text(
        text = stringResource(R.string.sso_openid_button),
    )
}
