/*
 * Holds the member badges button label as one reused composable lambda with a RowScope receiver,
 * so it fits row content slots; the string is resolved on each composition.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

internal object ComposableSingletonsMemberBadgesRow {
  internal val `outlinedButtonLambda-1`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.member_badges_button))
  }
}
