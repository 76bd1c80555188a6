/*
 * Links a view type and a nested style attribute to the function that restyles matching views.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.AttrRes

data class NestedResourceEntry<T>(
    val expectedType: Class<T>,
    @AttrRes val targetResourceId: Int,
    @AttrRes val defStyleAttr: Int? = null,
    val modify: (T, NestedStyle) -> Unit
)
