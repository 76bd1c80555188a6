/*
 * Keeps the friend feed screen's fixed composable pieces as single lambda instances: the
 * empty-list item, three button labels, the title, a message, a small more icon and a back button.
 * The back button is built from nested lambdas: its content is the toolbar-icons lambda, which
 * calls ToolbarIcons with the feed lambda, which in turn draws the back icon. String resources are
 * read each time a lambda is composed.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.feature.post.ui.feed.NoItemsView
import uk.co.valroro.lib.resources.R

internal object ComposableSingletonsFriendFeedScreen {
  internal val `emptyStateItemLambda-1`: @Composable LazyItemScope.() -> Unit = {
    NoItemsView()
  }

  internal val `primaryButtonTextLambda-2`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.friend_feed_primary_button))
  }

  internal val `secondaryButtonTextLambda-3`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.friend_feed_secondary_button))
  }

  internal val `outlinedButtonTextLambda-4`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.friend_feed_outlined_button))
  }

  /**
   * The referenced val is declared further down, yet this works because the reference is read only
   * when the lambda runs, after the object has set all its vals.
   */
  internal val `backButtonLambda-5`: @Composable () -> Unit = {
    NavigationIcon(content = `toolbarIconsLambda-6`)
  }

  internal val `titleTextLambda-7`: @Composable () -> Unit = {
    Text(stringResource(R.string.friend_feed_title))
  }

  internal val `toolbarFeedLambda-8`: @Composable ToolbarIcons.() -> Unit = {
    BackIcon(iconModifier(Modifier))
  }

  internal val `toolbarIconsLambda-6`: @Composable ToolbarIcons.() -> Unit = {
    ToolbarIcons(`toolbarFeedLambda-8`)
  }

  internal val `messageTextLambda-9`: @Composable () -> Unit = {
    Text(stringResource(R.string.friend_feed_message))
  }

  /**
   * Sized to 20 dp, unlike every other icon in this object, which has no size of its own.
   */
  internal val `moreIconLambda-10`: @Composable () -> Unit = {
    IconVector(Icons.moreIcon, stringResource(R.string.more_content_description),
        Modifier.size(20.dp))
  }
}
