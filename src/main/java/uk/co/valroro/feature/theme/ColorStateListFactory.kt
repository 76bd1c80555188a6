/*
 * Builds single-colour ColorStateLists. create simply delegates to fromColor, so both return the
 * same colour for every state.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

object ColorStateListFactory {
    /** One colour for every state. */
    fun fromColor(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    fun create(@ColorInt color: Int): ColorStateList = fromColor(color)
}
