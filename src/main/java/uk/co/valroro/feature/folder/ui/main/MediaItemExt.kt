package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.media.MediaItem

/**
 * Conversions from [Asset] to [MediaItem].
 */
object MediaItemExt {
  /**
   * Returns null for assets other than images and videos, so callers must skip them.
   */
  fun Asset.toMediaItem(): MediaItem? {
    return when (this) {
      is Asset.Image -> {
        // Null when the image has no versions.
        val url = image.findTallestVersion()?.url
        MediaItem(image.id, url, isVideo = false)
      }

      is Asset.Video -> {
        // Videos carry only their id and no URL.
        MediaItem(
          this.id,
          null,
          isVideo = true
        )
      }

      else -> {
        null
      }
    }
  }
}
