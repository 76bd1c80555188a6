/*
 * Holds the mutable divider settings that createDividerDrawable reads, with each dimension given
 * as an Int and converted there with toPx. The builder methods return the same instance, so they
 * can be chained inside a spec lambda. Orientation only decides which insets withDefaultInsets
 * fills.
 */
package uk.co.valroro.lib.recyclerview

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.lib.color.fadeColor

class DividerSpecs constructor(
  private val context: Context,
  private val orientation: Int
) {

  @Dimension
  var size: Int? = null

  @Dimension
  var top: Int = 0

  @Dimension
  var bottom: Int = 0

  @Dimension
  var left: Int = 0

  @Dimension
  var right: Int = 0

  @ColorInt
  var color: Int? = null

  /**
   * This also resets the colour to transparent, so withFadedColor has to come after it if the
   * divider should be visible.
   */
  fun withSize(@Dimension size: Int) = apply {
    this.size = size
    color = context.getColor(android.R.color.transparent)
  }

  fun getSizeOrDefault() = size ?: 1

  fun withFadedColor(@ColorInt color: Int) = apply {
    this.color = color.fadeColor(0.15f)
  }

  fun withDefaultInsets() = apply {
    // For any other orientation value, no insets are set.
    when (orientation) {
      RecyclerView.VERTICAL -> {
        left = 16
        right = 16
      }
      RecyclerView.HORIZONTAL -> {
        top = 16
        bottom = 16
      }
    }
  }

  /** When set, no divider follows the list's last item. */
  var excludeLast: Boolean = false

  fun excludeLastItem() = apply {
    excludeLast = true
  }
}
