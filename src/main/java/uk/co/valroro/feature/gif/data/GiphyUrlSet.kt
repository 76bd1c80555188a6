package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The still, original and fixed-width renditions of a gif; any may be missing. */
@Parcelize
data class GiphyUrlSet(
    val still: GiphyImage?,
    val original: GiphyImage?,
    val fixed: GiphyImage?,
) : Parcelable
