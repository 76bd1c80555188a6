package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.image.domain.Image

/** What the live banner shows of a stream: the event or the group it belongs to. */
@Immutable
sealed interface StreamInfo {
    val name: String
    val image: Image?

    data class Event(override val name: String, override val image: Image?) : StreamInfo

    data class Group(override val name: String, override val image: Image?) : StreamInfo
}
