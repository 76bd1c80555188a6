/*
 * Registers four color overrides for MaterialButton, one per styled attribute: background tint,
 * icon tint, ripple color and stroke color. Each entry pairs the widget class with an attribute
 * and a lambda that receives the view and a resolved color int, then passes that color to one of
 * the private setters below.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton

fun OverrideScope.registerButtonOverrides() {

    entries += ResourceEntry(
        MaterialButton::class.java,
        R.attr.backgroundTint,
        null
    ) { button, _, color -> button.applyBackgroundTint(color) }

    entries += ResourceEntry(
        MaterialButton::class.java,
        MaterialR.attr.iconTint,
        null
    ) { button, _, color -> button.applyIconTint(color) }

    entries += ResourceEntry(
        MaterialButton::class.java,
        MaterialR.attr.rippleColor,
        null
    ) { button, _, color -> button.applyRippleColor(color) }

    entries += ResourceEntry(
        MaterialButton::class.java,
        MaterialR.attr.strokeColor,
        null
    ) { button, _, color -> button.applyStrokeColor(color) }
}

private fun MaterialButton.applyBackgroundTint(color: Int) {
    backgroundTintList = ColorStateListFactory.fromColor(color)
}

/**
 * Ripple gets its single-color list from the platform's ColorStateList.valueOf, while the other
 * three setters build theirs through ColorStateListFactory.
 */
private fun MaterialButton.applyRippleColor(color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}

private fun MaterialButton.applyIconTint(color: Int) {
    iconTint = ColorStateListFactory.fromColor(color)
}

private fun MaterialButton.applyStrokeColor(color: Int) {
    strokeColor = ColorStateListFactory.fromColor(color)
}
