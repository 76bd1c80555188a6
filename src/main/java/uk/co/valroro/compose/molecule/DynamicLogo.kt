package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface DynamicLogo {

    @Composable
    fun render(modifier: Modifier)

    companion object {

        // Until setImplementation is called, renderLogo draws nothing.
        private var implementation: DynamicLogo = object : DynamicLogo {
            @Composable
            override fun render(modifier: Modifier) {
                // No default logo
            }
        }

        @Composable
        fun renderLogo(modifier: Modifier = Modifier) {
            implementation.render(modifier)
        }

        // This is a plain var, not Compose state, so logos already composed do not recompose when
        // it changes.
        fun setImplementation(impl: DynamicLogo) {
            implementation = impl
        }
    }
}
