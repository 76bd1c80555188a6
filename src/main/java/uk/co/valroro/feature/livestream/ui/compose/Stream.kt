package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import android.view.SurfaceView
import android.view.View
import androidx.compose.runtime.Immutable
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

/**
 * One video tile of the livestream: the local camera (LocalHost) or a remote host's video
 * (RemoteHost), identified by its Agora uid and drawn into an Agora render view.
 */
@Immutable
sealed class Stream {
    abstract val id: Int
    abstract val name: String
    protected abstract val engine: RtcEngine?

    fun createRenderView(context: Context): View = SurfaceView(context)

    /** Binds the view to this stream's video in the engine; without an engine it stays blank. */
    abstract fun updateRenderView(view: View)

    data class LocalHost(
        override val id: Int,
        override val name: String,
        override val engine: RtcEngine? = null,
    ) : Stream() {
        override fun updateRenderView(view: View) {
            engine?.setupLocalVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        }
    }

    data class RemoteHost(
        override val id: Int,
        override val name: String,
        val isHidden: Boolean = false,
        override val engine: RtcEngine? = null,
    ) : Stream() {
        override fun updateRenderView(view: View) {
            engine?.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, id))
        }
    }
}
