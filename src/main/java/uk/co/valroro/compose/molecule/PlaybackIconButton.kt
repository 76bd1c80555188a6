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
    }
}
