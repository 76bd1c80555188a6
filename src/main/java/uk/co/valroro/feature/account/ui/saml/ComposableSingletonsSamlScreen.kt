/*
 * Holds a single composable lambda, created once, that shows a resource string as the text of a
 * button row.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

internal object ComposableSingletonsSamlScreen {
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ec))
    }
}
