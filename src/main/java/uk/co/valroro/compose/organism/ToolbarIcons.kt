package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Receiver scope of toolbar icon slots: the icons a toolbar draws and the modifiers that size and
 * place them. [ToolbarIcons.invoke] runs a slot with the app's implementation.
 */
interface ToolbarIcons {

    /** Gives an icon the toolbar icon size. */
    fun iconModifier(modifier: Modifier): Modifier = modifier.size(24.dp)

    fun Modifier.toolbarIcon(): Modifier = iconModifier(this)

    /** A toolbar icon at the start edge of its slot. */
    fun alignStart(modifier: Modifier): Modifier = iconModifier(modifier.wrapContentWidth(Alignment.Start))

    /** A toolbar icon at the end edge of its slot. */
    fun alignEnd(modifier: Modifier): Modifier = iconModifier(modifier.wrapContentWidth(Alignment.End))

    @Composable
    fun BackIcon(modifier: Modifier = Modifier)

    @Composable
    fun CloseIcon(modifier: Modifier = Modifier)

    companion object {
        @Composable
        operator fun invoke(content: @Composable ToolbarIcons.() -> Unit) = ToolbarIconsImpl.content()

        /** [invoke] of [companion] as its restart lambda calls it: [changed] is the caller's flags. */
        @Composable
        fun companionToolbarIcons(
            companion: Companion,
            content: @Composable ToolbarIcons.() -> Unit,
            @Suppress("UNUSED_PARAMETER") changed: Int,
        ) = companion(content)
    }
}
