package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.atom.Icons

@Composable
private fun AvatarGroupContent() {
    // Fills whatever size the caller gives; a null description makes accessibility treat it as
    // decorative.
    Image(
        imageVector = Icons.tickIcon(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
