/*
 * Holds one reused image slot lambda that takes a Painter inside a BoxScope and draws it tinted,
 * cropped and centred.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import uk.co.valroro.compose.runtime.accentColor

internal object ComposableSingletonsMemberFieldsRow {
  /**
   * A tint filter blends with SrcIn by default, so the image keeps its alpha shape while visible
   * pixels take the accent colour. Crop fills the bounds with the aspect ratio kept, Center keeps
   * the middle, and a null description marks the image as decorative.
   */
  internal val `imageLambda-1`: @Composable BoxScope.(Painter) -> Unit = { painter ->
    // Remote image tinted with the accent colour
    val filter = ColorFilter.tint(accentColor)
    Image(painter, contentDescription = null, alignment = Alignment.Center,
        contentScale = ContentScale.Crop, colorFilter = filter)
  }
}
