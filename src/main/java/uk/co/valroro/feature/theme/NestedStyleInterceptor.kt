/*
 * This ViewPump interceptor lets inflation finish first and then runs every entry whose
 * expectedType matches the inflated view. For each match it picks a style, either the view's
 * explicit style attribute or the theme's defStyleAttr style. It wraps that style in a NestedStyle
 * and hands it to the entry's modify. Nothing changes when the view, the attributes or a usable
 * style is absent.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class NestedStyleInterceptor(
    private val colorSchemeMap: ColorSchemeMap,
    private val entries: List<NestedResourceEntry<View>>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val currentRequest = chain.request()
        // Proceeding first makes sure the view exists before it is modified.
        val inflate = chain.proceed(currentRequest)
        val attrset = currentRequest.attrs
        val view = inflate.view

        if (view != null) {
            entries
                .filter { modification ->
                    modification.expectedType.isAssignableFrom(view.javaClass)
                }
                .forEach { modification ->
                    attrset?.let {
                        view.modify(currentRequest, it, modification)
                    }
                }
        }

        return inflate
    }

    private fun View.modify(
        request: InflateRequest,
        attrs: AttributeSet,
        modification: NestedResourceEntry<View>
    ) {
        with(modification) {
            val context = request.context

            val styleIndex = attrs.getAttributeNames().indexOfFirst { it == "style" }

            // If the style value is not a resource, it falls back to -1, the same as when no style
            // attribute is present.
            val styleResId = if (styleIndex == -1) -1 else attrs.getAttributeResourceValue(styleIndex, -1)

            // An explicit style on the view wins over the default style attribute
            val nestedStyle = when {
                styleResId != -1 ->
                    NestedStyle(colorSchemeMap, context, styleResId, intArrayOf(targetResourceId))

                defStyleAttr != null ->
                    context.resolveTypedValue(defStyleAttr).resourceId
                        .let { fallbackStyleResId ->
                            NestedStyle(colorSchemeMap, context, fallbackStyleResId, intArrayOf(targetResourceId))
                        }

                else -> null
            }

            // The result is null when there is no explicit style and defStyleAttr is null, and the
            // view is then left untouched.
            nestedStyle?.let { style ->
                modify.invoke(this@modify, style)
            }
        }
    }
}
