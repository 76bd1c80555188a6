/*
 * Describes the top app bar for each of the three chat-creation screens. Each enum constant
 * supplies its own primary action, navigation button and title string resource. A caller picks the
 * mode for the current screen, calls PrimaryAction inside a TopAppBarActions scope, calls
 * NavigationAction, and reads label for the title. In every mode the navigation button carries the
 * same "nav_action" tag, while the primary buttons carry tags that differ by mode.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarActions
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * The chat creation flow has 3 modes (screens)
 * This enum extracts some commonalities between them
 */
internal enum class ChatScreenMode {

    /**
     * Single-user chat: PrimaryAction draws nothing, so the enabled and onClick values a caller
     * passes are ignored here.
     */
    NEW_CHAT {
        @Composable
        override fun TopAppBarActions.PrimaryAction(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
            // no primary action in this screen state
        }

        @Composable
        override fun NavigationAction(modifier: Modifier, onClick: () -> Unit) {
            // Back arrow with a null contentDescription, so the icon gives no text of its own for
            // accessibility.
            IconButton(
                modifier = modifier.navActionTag(),
                onClick = onClick,
                content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            )
        }

        override val label: Int = R.string.new_chat
    },

    /**
     * Group member selection: the primary button reads "next" and its enabled state comes from the
     * caller, while navigation uses a close icon instead of the back arrow used by the other two
     * modes.
     */
    NEW_GROUP_CHAT {
        @Composable
        override fun TopAppBarActions.PrimaryAction(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
            ButtonContent(
                modifier = modifier.testTagAsResourceId("next"),
                enabled = enabled,
                onClick = onClick,
                content = {
                    Text(
                        text = stringResource(id = R.string.next),
                        modifier = modifier,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }

        @Composable
        override fun NavigationAction(modifier: Modifier, onClick: () -> Unit) {
            IconButton(
                modifier = modifier.navActionTag(),
                onClick = onClick,
                content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            )
        }

        // Same resource as GROUP_CHAT_OVERVIEW, so both group screens show the same title.
        override val label: Int = R.string.group_chat
    },

    /**
     * Final group step: the primary button reads "create" and is tagged "create", and navigation
     * goes back with an arrow.
     */
    GROUP_CHAT_OVERVIEW {
        @Composable
        override fun TopAppBarActions.PrimaryAction(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
            ButtonContent(
                modifier = modifier.testTagAsResourceId("create"),
                enabled = enabled,
                onClick = onClick,
                content = {
                    Text(
                        text = stringResource(id = R.string.create),
                        modifier = modifier,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }

        @Composable
        override fun NavigationAction(modifier: Modifier, onClick: () -> Unit) {
            IconButton(
                modifier = modifier.navActionTag(),
                onClick = onClick,
                content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            )
        }

        override val label: Int = R.string.group_chat
    };

    /**
     * Declared as an extension on TopAppBarActions, so it can only be called within that receiver
     * scope. The modifier defaults to an empty Modifier.
     */
    @Composable
    abstract fun TopAppBarActions.PrimaryAction(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit)

    @Composable
    abstract fun NavigationAction(modifier: Modifier = Modifier, onClick: () -> Unit)

    /**
     * Used by NavigationAction in all three modes, so the navigation button has the tag
     * "nav_action" whichever mode is shown.
     */
    @Composable
    fun Modifier.navActionTag(): Modifier = testTagAsResourceId("nav_action")

    /**
     * Holds a string resource id, not the text itself, and callers must resolve it. The getter is
     * annotated so lint can check that uses pass a string resource.
     */
    @get:StringRes
    abstract val label: Int
}
