/*
 * Binds a view type and attribute to an optional default-style attribute and a callback that
 * applies a resolved colour.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import androidx.annotation.AttrRes

data class ResourceEntry<T>(
    val expectedType: Class<T>,
    @AttrRes val targetResourceId: Int,
    @AttrRes val styleAttrId: Int? = null,
    val modify: (T, AttributeSet, Int) -> Unit
)
