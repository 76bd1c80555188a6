package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PlatformDynamicLogo {
    fun setup() {
        DynamicLogo.setImplementation(object : DynamicLogo {
            @Composable
            override fun render(modifier: Modifier) {
            // Forwards the incoming max and min constraints to the app icon logo so it fills the
            // given bounds.
            BoxWithConstraints { DynamicLogo(modifier = modifier.size(maxWidth, maxHeight).sizeIn(minWidth = minWidth, minHeight = minHeight)) }
            }
        })
    }
}
