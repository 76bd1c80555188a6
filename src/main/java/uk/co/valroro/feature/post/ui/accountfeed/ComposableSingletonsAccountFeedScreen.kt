/*
 * Keeps the account feed screen's fixed composable pieces as single lambda instances: toolbar
 * icons with localized content descriptions, the title, the empty-list item and a back button.
 * Each val is created once with the object, so every caller passes the same instance instead of
 * building a new lambda. The back button nests the navigation-icon lambda as its content, and
 * string resources are resolved each time a lambda is composed.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.feature.post.ui.feed.NoItemsView
import uk.co.valroro.lib.resources.R

internal object ComposableSingletonsAccountFeedScreen {
  internal val `plusIconLambda-1`: @Composable () -> Unit = {
    IconVector(Icons.plusIcon, stringResource(R.string.plus_content_description))
  }

  internal val `titleTextLambda-2`: @Composable () -> Unit = {
    Text(stringResource(R.string.account_feed_title))
  }

  internal val `emptyStateItemLambda-3`: @Composable LazyItemScope.() -> Unit = {
    NoItemsView()
  }

  internal val `navigationIconLambda-4`: @Composable ToolbarIcons.() -> Unit = {
    BackIcon(iconModifier(Modifier))
  }

  internal val `settingsIconLambda-5`: @Composable () -> Unit = {
    IconVector(Icons.settingsIcon, stringResource(R.string.settings_content_description))
  }

  /**
   * The content reference is read when this lambda runs, not when the object is built, so it does
   * not depend on declaration order.
   */
  internal val `backButtonLambda-6`: @Composable () -> Unit = {
    NavigationIcon(content = `navigationIconLambda-4`)
  }

  internal val `editIconLambda-7`: @Composable () -> Unit = {
    IconVector(Icons.editIcon, stringResource(R.string.edit_content_description))
  }
}
