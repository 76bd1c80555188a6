package uk.co.valroro.feature.post.data

import javax.inject.Inject
import uk.co.valroro.feature.post.domain.ImageLink

class ImageLinkMapper @Inject constructor() {

  fun mapLinks(entry: LinksDto): ImageLink? {
    return entry.imageLink?.let { mapImageLink(it) }
  }

  /**
   * Returns null when the link is missing; openInExternal defaults to false.
   */
  fun mapImageLink(entry: ImageLinkDto): ImageLink? {
    return ImageLink(
      url = entry.url ?: return null,
      openInExternal = entry.openInExternal ?: false,
      storageId = entry.storageId,
    )
  }
}
