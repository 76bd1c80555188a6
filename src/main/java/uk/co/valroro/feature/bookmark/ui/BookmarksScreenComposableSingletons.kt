/*
 * Gathers the fixed composable pieces of the bookmarks screen: the toolbar title, the navigation
 * control, a loading indicator and the empty-list row. Each piece is a val in an object, so one
 * lambda instance is built once and shared by every caller. toolbar reuses navigationIcon as its
 * content, so changing navigationIcon also changes the toolbar.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

internal object BookmarksScreenComposableSingletons {
    /**
     * Reads the title from string resources, so the text follows the app's locale.
     */
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.bookmarks_title),
        )
    }

    /**
     * The ToolbarIcons receiver means this lambda can only run inside that scope. toolbar supplies
     * it as NavigationIcon's content.
     */
    val navigationIcon: @Composable ToolbarIcons.() -> Unit = {
        DefaultIcon(iconModifier(Modifier))
    }

    val icon: @Composable () -> Unit = {
        IconVector(
            imageVector = Icons.closeIcon,
            contentDescription = null,
        )
    }

    /**
     * NavigationIcon is BackButton imported under another name.
     */
    val toolbar: @Composable () -> Unit = {
        NavigationIcon(
            content = navigationIcon,
        )
    }

    /**
     * The Box fills all the space it is given, insets it by 16 dp and centres its child.
     */
    val loading: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Tagged "bookmarks_loading" so tests can find the spinner. It stays 48 dp however
            // large the surrounding Box is.
            ProgressIndicator(
                modifier = Modifier
                    .testTagAsResourceId("bookmarks_loading")
                    .size(48.dp),
            )
        }
    }

    /**
     * Lazy list item shown when there are no bookmarks.
     */
    val emptyState: @Composable LazyItemScope.() -> Unit = {
        BookmarksRowEmpty(
            modifier = Modifier
                .testTagAsResourceId("bookmarks_empty_state")
                .padding(16.dp),
        )
    }
}
