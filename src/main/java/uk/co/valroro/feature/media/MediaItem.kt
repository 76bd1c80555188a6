package uk.co.valroro.feature.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One page of the media viewer: an image shown from its url, or a video played by its id. */
@Parcelize
data class MediaItem(
    val id: String,
    val url: String?,
    val isVideo: Boolean,
) : Parcelable
