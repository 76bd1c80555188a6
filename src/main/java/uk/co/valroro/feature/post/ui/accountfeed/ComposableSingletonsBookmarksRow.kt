/*
 * Holds the bookmarks row's loading placeholder and button label as single composable lambda
 * instances that callers reuse.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

internal object ComposableSingletonsBookmarksRow {
  /**
   * Filling the parent and centring puts the spinner in the middle of whatever space the row gives
   * it, at a fixed 48 dp.
   */
  internal val `bookmarksLoadingLambda-1`: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // The test tag is exposed as a resource id so UI tests can find the spinner by
      // "bookmarks_loading".
      ProgressIndicator(Modifier.testTagAsResourceId("bookmarks_loading").size(48.dp))
    }
  }

  internal val `bookmarksTextLambda-2`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.bookmarks_button))
  }
}
