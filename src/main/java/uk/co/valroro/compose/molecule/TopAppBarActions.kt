package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.runtime.borderColor

/**
 * Row scope for top app bar actions; layout modifiers are forwarded to the wrapped [RowScope].
 */
class TopAppBarActions(
    private val topAppBarColors: TopAppBarColors,
    delegate: RowScope,
) : RowScope by delegate {

    /**
     * Icons take the action color from the colors this scope was built with, not from the ambient
     * color family.
     */
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        val color = topAppBarColors.actionIconContentColor
        PlaybackIconButton.renderContent(modifier, color)
    }

    @Composable
    fun ButtonContent(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit = {},
        content: @Composable (RowScope.() -> Unit)
    ) {
        // The button is tinted from the current color family, not from topAppBarColors, so it can
        // differ from the icons.
        val colors = ButtonDefaults.buttonColors(
            borderColor,
        )

        // Keeps the default vertical padding and drops the horizontal one.
        val contentPadding = with(ButtonDefaults.contentPadding) {
            PaddingValues(top = calculateTopPadding(), bottom = calculateBottomPadding())
        }

        Button(
            modifier = modifier,
            onClick = onClick,
            enabled = enabled,
            colors = colors,
            content = { invokeActionsContent(content, this) },
            contentPadding = contentPadding,
        )
    }

    companion object {
        /**
         * [Content] of [actions] as its restart lambda calls it: [changed] is the caller's flags,
         * and a set bit 0 of [default] means the modifier was left to its default.
         */
        @JvmStatic
        @Composable
        fun invoke(actions: TopAppBarActions, modifier: Modifier, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
            actions.Content(if (default and 1 != 0) Modifier else modifier)

        /** [ButtonContent]'s row: [content] in the button's [scope]. */
        @JvmStatic
        @Composable
        fun invokeActionsContent(content: @Composable (RowScope.() -> Unit), scope: RowScope) = content(scope)

        /**
         * [ButtonContent] of [actions] as its restart lambda calls it: [changed] is the caller's
         * flags, and a set bit of [default] (0 modifier, 1 enabled, 2 onClick) means that argument
         * was left to its default.
         */
        @JvmStatic
        @Composable
        fun actionsContent(
            actions: TopAppBarActions,
            modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit,
            content: @Composable (RowScope.() -> Unit),
            @Suppress("UNUSED_PARAMETER") changed: Int,
            default: Int,
        ) = actions.ButtonContent(
            if (default and 1 != 0) Modifier else modifier,
            if (default and 2 != 0) true else enabled,
            if (default and 4 != 0) { {} } else onClick,
            content,
        )
    }
}
