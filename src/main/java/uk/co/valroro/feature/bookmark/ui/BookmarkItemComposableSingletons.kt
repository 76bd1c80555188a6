/*
 * Holds one composable lambda that draws the bookmark item's icon. Because it is a val in an
 * object, every caller shares the same lambda instance.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.lib.resources.R

internal object BookmarkItemComposableSingletons {
    /**
     * Draws Icons.moreIcon in a 20 dp square, with its content description read from string
     * resources so it follows the app's locale.
     */
    val bookmarkIcon: @Composable () -> Unit = {
        val modifier = Modifier.size(size = 20.dp)
        IconVector(
            imageVector = Icons.moreIcon,
            contentDescription = stringResource(R.string.bookmark_item_icon_description),
            modifier = modifier,
        )
    }
}
