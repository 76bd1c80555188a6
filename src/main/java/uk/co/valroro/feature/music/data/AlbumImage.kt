/*
 * Album image entry that may wrap another entry, with a method to flatten that chain into images.
 */
package uk.co.valroro.feature.music.data

import org.joda.time.DateTime
import uk.co.valroro.feature.image.domain.Image

data class AlbumImage(
    val id: Long = 0,
    val hidePublishedDate: Boolean = false,
    val imageFromApi: Image? = null,
    val fileUrl: String? = null,
    val duration: Int? = null,
    val image: AlbumImage? = null,
    val title: String? = null,
    val summary: String? = null,
    val publishedAt: DateTime? = null,
    val displayUrl: String? = null,
    val checkForAd: Boolean = false
) {
    /**
     * Walks the nested chain recursively, outer entry first: an entry with img1 wrapping one with
     * img2 wrapping one with none gives [img1, img2].
     */
    fun getAllImages(): List<Image> {
        val allImages = ArrayList<Image>()
        if (imageFromApi != null) {
            allImages.add(imageFromApi)
        }
        if (image != null) {
            allImages.addAll(image.getAllImages())
        }
        return allImages
    }
}
