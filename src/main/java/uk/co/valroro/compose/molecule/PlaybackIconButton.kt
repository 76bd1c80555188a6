package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

interface PlaybackIconButton {
    @Composable
    fun Content(modifier: Modifier, color: Color)

    companion object {
        // Until setImplementation is called, renderContent draws nothing.
        private var implementation: PlaybackIconButton = object : PlaybackIconButton {
            @Composable
            override fun Content(modifier: Modifier, color: Color) {}
        }

        // This is a plain var, not Compose state, so content already composed does not recompose
        // when it changes.
        fun setImplementation(impl: PlaybackIconButton) {
            implementation = impl
        }

        @Composable
        fun renderContent(modifier: Modifier = Modifier, color: Color) {
            implementation.Content(modifier = modifier, color = color)
        }

        /**
         * [renderContent] as its restart lambda calls it: [changed] is the caller's flags, and a
         * set bit 0 of [default] means the modifier was left to its default.
         */
        @Composable
        @JvmName("contentDelegate")
        fun contentDelegate(
            companion: Companion,
            modifier: Modifier,
            color: Color,
            @Suppress("UNUSED_PARAMETER") changed: Int,
            default: Int,
        ) = companion.renderContent(if (default and 1 != 0) Modifier else modifier, color)
    }
}
