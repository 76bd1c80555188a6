/*
 * Draws an outlined button holding a 24dp clock icon and the scheduled-posts label, and calls the
 * caller's callback when tapped.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

/**
 * The icon and label sit in an inner row, spaced 4dp and centred vertically inside the button's
 * own row scope.
 */
private val scheduledPostsButtonContent: @Composable RowScope.() -> Unit
        = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconVector(imageVector = Icons.clockIcon, contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = stringResource(AppResources.string.scheduled_posts_button_text))
    }
}

/**
 * Outlined button that opens the scheduled posts.
 */
@Composable
fun ScheduledPostsButton(
    modifier: Modifier = Modifier,
    onShowScheduledPosts: () -> Unit
) {
    // Colours and border both come from the shared ButtonDefaults, with true passed to
    // outlinedBorder.
    val colors = ButtonDefaults.outlinedColors()
    val border = ButtonDefaults.outlinedBorder(true)
    // onClick wraps the callback in a new lambda, so whatever onShowScheduledPosts this
    // composition received is called with no arguments.
    OutlinedButton(
        onClick = { onShowScheduledPosts() },
        modifier = modifier,
        colors = colors,
        border = border,
        content = scheduledPostsButtonContent
    )
}
