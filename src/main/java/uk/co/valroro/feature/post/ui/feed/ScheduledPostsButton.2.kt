package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.OutlinedButton

/**
 * Outlined button that opens the scheduled posts.
 */
@Composable
fun ScheduledPostsButton(
    modifier: Modifier = Modifier,
    onShowScheduledPosts: () -> Unit
) {
    val colors = ButtonDefaults.outlinedColors()
    // The border is built in its enabled form.
    val border = ButtonDefaults.outlinedBorder(true)
    // Clicks go to onShowScheduledPosts; the button keeps no state of its own.
    OutlinedButton(
        onClick = { onShowScheduledPosts() },
        modifier = modifier,
        colors = colors,
        border = border,
        content = { ScheduledPostsButtonContent() }
    )
}
