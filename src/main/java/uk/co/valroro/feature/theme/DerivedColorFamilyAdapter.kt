/*
 * Derives a color family from a view's inflation attributes and passes it to the modifier; null
 * attributes or no family leave the view unchanged.
 */
package uk.co.valroro.feature.theme

import android.view.View
import android.util.AttributeSet

class DerivedColorFamilyAdapter<in T : View>(
    private val modify: T.(ColorFamily) -> Unit
) : (T, AttributeSet?) -> Unit {

    override fun invoke(view: T, attrs: AttributeSet?) {
        val colorFamily  = attrs?.let { OverrideScopeExt.run { it.deriveColorFamily(view.context) } } ?: return
        view.modify(colorFamily)
    }
}
