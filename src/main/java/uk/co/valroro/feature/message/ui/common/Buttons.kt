/*
 * Supplies two icon buttons that pass the caller's modifier and onClick through to IconButton: a
 * more-actions button tagged with moreActionTag that draws the shared icon from
 * ComposableSingletonsButtons, and a close button that draws the toolbar close icon.
 */
package uk.co.valroro.feature.message.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.compose.semantics.testTagAsResourceId

object Buttons {

    /**
     * Set as the more button's test tag through testTagAsResourceId, so tests can find the button
     * by this string.
     */
    const val moreActionTag = "more_action"

    @Composable
    fun moreButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        IconButton(
            modifier = modifier.testTagAsResourceId(moreActionTag),
            onClick = onClick,
            content = ComposableSingletonsButtons.iconButtonLambda,
        )
    }

    /** The close icon as a button. */
    @Composable
    fun close(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        IconButton(modifier = modifier, onClick = onClick) {
            ToolbarIcons { CloseIcon() }
        }
    }
}
