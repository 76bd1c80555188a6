/*
 * Parcelable URLs and dimensions of one Giphy rendition; only url has no default.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize()
public data class GiphyImage(public val url: String?, public val width: Int = 0, public val height: Int = 0, public val size: Int = 0, public val webp: String? = null, public val mp4: String? = null) : Parcelable
