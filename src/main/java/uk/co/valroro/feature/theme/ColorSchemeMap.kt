/*
 * Turns theme attribute references written in layouts into colour ints taken from a ColorScheme,
 * matched through each attribute's resource entry name.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

class ColorSchemeMap private constructor(
    private val scheme: ColorScheme,
    private val attrResIds: Map<String, Int>,
) {
    @ColorInt
    fun resolveColor(context: Context, attrValue: String): Int? {
        // Resolves in three hops: reference string to attr id, attr id to entry name, entry name
        // to the scheme's colour string, which Color.parseColor converts. An unknown reference or
        // a name missing from scheme.colors gives null, and a malformed colour string makes
        // parseColor throw.
        val attrId = attrResIds[attrValue]
        return attrId
            ?.let {
                val name = context.resources.getResourceEntryName(it)
                scheme.colors[name]
            }
            ?.let { Color.parseColor(it) }
    }

    companion object {
        // Theme attributes may be referenced either as "?<id>" or as "?attr/<name>".
        private fun buildAttrMap(): Map<String, Int> {
            val colorUsingFixedAttrFormat = ThemeColor
                .values()
                .associate {
                    @AttrRes val resId = it.attrRes
                    "?$resId" to resId
                }

            val colorUsingPathAttrFormat = ThemeColor
                .values()
                .associate {
                    "?attr/${it.actualName}" to it.attrRes
                }

            return colorUsingFixedAttrFormat + colorUsingPathAttrFormat
        }

        fun create(colorScheme: ColorScheme): ColorSchemeMap =
            ColorSchemeMap(colorScheme, buildAttrMap())
    }
}
