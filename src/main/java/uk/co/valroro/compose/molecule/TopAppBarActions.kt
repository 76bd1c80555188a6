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
        /** [ButtonContent]'s row: [content] in the button's [scope]. */
        @JvmStatic
        @Composable
        fun invokeActionsContent(content: @Composable (RowScope.() -> Unit), scope: RowScope) = content(scope)
    }
}
