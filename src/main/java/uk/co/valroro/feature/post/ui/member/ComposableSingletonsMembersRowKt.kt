/*
 * Holds the label content for the members row button as a single shared composable lambda that is
 * created once rather than being rebuilt on each recomposition.
 */
package uk.co.valroro.feature.post.ui.member

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

object ComposableSingletonsMembersRowKt {

    // Label shown inside the members row button
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.members_row_button))
    }
}
