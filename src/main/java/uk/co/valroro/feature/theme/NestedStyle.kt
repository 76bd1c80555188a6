/*
 * Resolves a color attribute from a style that is nested inside another style. The chain is outer
 * style, then the nested style, then a color resource. The color resource is turned into an
 * "?attr/name" string for ColorSchemeMap.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

class NestedStyle(
    private val colorSchemeMap: ColorSchemeMap,
    private val context: Context,
    @param:StyleRes private val styleResId: Int,
    private val attributeId: IntArray
) {

    @ColorInt
    fun resolveColor(@AttrRes id: Int): Int? {
        val attr = resolveAttributeReference(id) ?: return null
        return colorSchemeMap.resolveColor(context, attr)
    }

    // Follows the nested style down to the given attribute and returns it as a "?attr/name" reference
    private fun resolveAttributeReference(id: Int): String? {
        val styleAttrs = context.obtainStyledAttributes(styleResId, attributeId)
        // Only index 0 is read, so only the first element of attributeId is used. The value -1
        // marks a missing reference.
        val valueId = styleAttrs.getResourceId(0, -1)
        // Recycling happens before either early return, so the TypedArray is never leaked on the
        // null path.
        styleAttrs.recycle()
        if (valueId == -1) return null
        val nestedAttrs = context.obtainStyledAttributes(valueId, intArrayOf(id))
        val colorResId = nestedAttrs.getResourceId(0, -1)
        nestedAttrs.recycle()
        if (colorResId == -1) return null
        // The entry name has no package or type prefix, for example "x" for @color/x. It is then
        // passed through toCamelCase.
        val paintAttr = context.resources.getResourceEntryName(colorResId)
        return "?attr/${paintAttr.toCamelCase()}"
    }

}
