/*
 * Parcelable GIF search result whose display URL falls back across three renditions, each with its
 * own format preference.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Parcelize()
public data class GifResult(public override val id: String, public val url: String, public val images: GiphyUrlSet? = null) : WithEntityId, Parcelable {
     // Prefers the original rendition, then the still one, then the fixed one.
     public fun getDisplayUrl(): String? {
          return originalUrl() ?: stillUrl() ?: fixedUrl()
     }

     private fun originalUrl(): String? {
          return images?.let {
               return it.original?.let {
                    // Within the original rendition, webp wins over the plain url.
                    return it.webp ?: it.url
               }
          }
     }

     private fun fixedUrl(): String? {
          return images?.let {
               return it.fixed?.let {
                    // Here the plain url wins over webp, the opposite of the original rendition.
                    return it.url ?: it.webp
               }
          }
     }

     private fun stillUrl(): String? {
          return images?.let {
               // When the still has no webp, this returns the original's url and never the still's
               // own url.
               return it.still?.webp ?: it.original?.url
          }
     }
}
