/*
 * Recolours views as they are inflated. After inflation proceeds, each entry whose type matches
 * the view looks for a colour for its attribute and passes it to the entry's modify callback. A
 * colour is sought first in the view's inline attribute value. If that is absent, it is sought in
 * the view's `style` attribute, then in the entry's default-style attribute, each time through
 * colorSchemeMap. Failing those, the inline value is read directly as a colour resource or hex
 * literal, and when nothing matches the view is left unchanged.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Entries are typed as View so one list can hold entries for any widget class; intercept filters
 * them by runtime class.
 */
class ResourceEntryNameInterceptor(
    private val colorSchemeMap: ColorSchemeMap,
    private val entries: List<ResourceEntry<View>>,
) : Interceptor {

    /**
     * Matches the resource entry name of targetResourceId against the names in the set, so a
     * matching XML attribute at position 2 yields 2. An absent name or an id the resources cannot
     * resolve yields -1.
     */
    private fun findAttributeIndex(
        request: InflateRequest,
        set: AttributeSet,
        targetResourceId: Int
    ): Int {
        val attributeNames = set.getAttributeNames()

        return try {
            val resources = request.context.resources
            val resourceEntryName = resources.getResourceEntryName(targetResourceId)
            attributeNames.indexOf(resourceEntryName)
        } catch (_: Resources.NotFoundException) {
            -1
        }
    }

    private fun getAttributeValueAt(set: AttributeSet, index: Int): String? {
        // For index -1, takeIf yields null and no element is read; any other index must be below
        // attributeCount.
        val attributeValues = (0..<set.attributeCount).map { set.getAttributeValue(it) }
        return attributeValues.takeIf { index != -1 }?.get(index)
    }

    /**
     * Fallback used when colorSchemeMap gives nothing. A reference is accepted only if it points
     * at a color resource, and a literal only if it passes HEX_COLOR_REGEX and Color.parseColor.
     * Anything else, including index -1, gives null.
     */
    private fun resolveColor(context: Context, set: AttributeSet, index: Int): Int? {
        return try {
            when {
                index >= 0 -> {
                    // A result equal to the default -1 marks a literal rather than a resource
                    // reference.
                    val resId = set.getAttributeResourceValue(index, -1)
                    when {
                        resId != -1 -> { // resource reference
                            if (context.resources.getResourceTypeName(resId) == "color") {
                                context.getColor(resId)
                            } else {
                                null
                            }
                        }
                        else -> {
                            // The index came from the set's own attribute names, so a value exists
                            // there.
                            val attributeValue = set.getAttributeValue(index)!!
                            if (HEX_COLOR_REGEX.matches(attributeValue)) {
                                try {
                                    Color.parseColor(attributeValue)
                                } catch (_: IllegalArgumentException) { // invalid value
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
                else -> null
            }
        } catch (_: Resources.NotFoundException) {
            // Raised by getResourceTypeName or getColor for an id the resources do not contain.
            null
        }
    }

    private fun applyEntry(
        request: InflateRequest,
        view: View,
        set: AttributeSet,
        entry: ResourceEntry<View>
    ) {
        // The class is dropped here because intercept has already matched it against the view.
        val (_, targetResourceId, styleAttrId, modify) = entry
        val untypedContext = request.context

        val inlineAttributeIndex =
            findAttributeIndex(
                request = request,
                set = set,
                targetResourceId = targetResourceId
            )

        // The view's `style` attribute holds a style resource reference; -1 means the view sets
        // none.
        val styleIndex = set.getAttributeNames().indexOf("style")
        val styleResourceId = if (styleIndex == -1) {
            -1
        } else {
            set.getAttributeResourceValue(styleIndex, -1)
        }

        val inlineAttributeValueAt =
            getAttributeValueAt(
                set = set,
                index = inlineAttributeIndex
            )

        // The inline value wins, and the style paths are consulted only when the view sets no
        // attribute of that name.
        val themeColor = when (inlineAttributeValueAt) {
            null -> {
                // Check attributes of style attribute
                val themeAttrName = when {
                    // An explicit `style` on the view takes precedence over the entry's
                    // default-style attribute.
                    styleResourceId != -1 -> resolveThemeAttrName(
                        context = untypedContext,
                        styleResourceId = styleResourceId,
                        attributes = intArrayOf(targetResourceId)
                    )

                    styleAttrId != null -> {
                        // Resolves styleAttrId against the theme to get the resource id of the
                        // default style it points at.
                        val defaultStyle = untypedContext.resolveTypedValue(styleAttrId)

                        resolveThemeAttrName(
                            context = untypedContext,
                            styleResourceId = defaultStyle.resourceId,
                            attributes = intArrayOf(targetResourceId)
                        )
                    }

                    else -> null
                }

                when (themeAttrName) {
                    null -> null
                    else -> colorSchemeMap.resolveColor(untypedContext, themeAttrName)
                }
            }

            else -> colorSchemeMap.resolveColor(untypedContext, inlineAttributeValueAt)
        }

        // If colorSchemeMap could not map the name or value, the inline value is tried as a plain
        // colour.
        val color = themeColor
            ?: resolveColor(untypedContext, set, inlineAttributeIndex)

        // With no colour, modify is not called.
        color?.let {
            modify(view, set, it)
        }
    }

    private fun resolveThemeAttrName(
        context: Context,
        @StyleRes styleResourceId: Int,
        @AttrRes attributes: IntArray?
    ): String? {
        // -1 is the callers' sentinel for no style.
        if (styleResourceId == -1 || attributes == null) return null

        val typedArray = context.theme.obtainStyledAttributes(
            /* resId = */ styleResourceId,
            /* attrs = */ attributes
        )

        return try {
            // Reads the single requested attribute. A resource id means the style points the
            // attribute at another resource, whose camel-cased entry name becomes the ?attr/ key
            // passed to colorSchemeMap.
            val attrResId = typedArray.getResourceId(0, -1)
            if (attrResId != -1) {
                val entryName = context.resources.getResourceEntryName(attrResId)
                "?attr/${entryName.toCamelCase()}"
            } else {
                null
            }
        } catch (_: Exception) {
            // Any failure, such as an id with no entry name, is treated as no mapping.
            null
        } finally {
            // TypedArrays come from a shared pool and must be recycled on every path, including
            // the failing ones.
            typedArray.recycle()
        }
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        // Inflation runs first so the created view exists before the entries are applied.
        val response = chain.proceed(request)
        val set = request.attrs
        // Without a view there is nothing to recolour, so the result is returned untouched.
        val view = response.view ?: return response

        // Matching entries are applied in list order against the same attribute set; a null set
        // skips them all.
        entries.filter { it.expectedType.isAssignableFrom(view::class.java) }
            .forEach { set?.let { attributeSet -> applyEntry(request, view, attributeSet, it) } }

        return response
    }
}
