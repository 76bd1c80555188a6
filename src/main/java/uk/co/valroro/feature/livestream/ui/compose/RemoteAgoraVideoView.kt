package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A stream's Agora render view. Keyed on [contentId] (the stream's Agora uid), so a view stays
 * with its stream; [cropSquare] crops the video to a square tile.
 */
@Composable
fun RemoteAgoraVideoView(
    videoView: Stream,
    contentId: Int,
    modifier: Modifier = Modifier,
    cropSquare: Boolean = false,
) {
    key(contentId) {
        AndroidView(
            factory = { context -> videoView.createRenderView(context) },
            modifier = if (cropSquare) modifier.aspectRatio(1f) else modifier,
            update = { view -> videoView.updateRenderView(view) },
        )
    }
}
