/*
 * Maps three CircleProgressBar attributes to color writes through CircleProgressBarCompat, so any
 * internal field it cannot reach is silently skipped.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar

fun OverrideScope.registerProgressBarOverrides() {

    entries += ResourceEntry(
        CircleProgressBar::class.java,
        R.attr.customColor,
        null
    ) { view, _, color -> view.applyProgressColorValue(color) }

    entries += ResourceEntry(
        CircleProgressBar::class.java,
        R.attr.colorSchemeColors,
        null
    ) { view, _, color -> view.applyDrawableValue(color) }

    entries += ResourceEntry(
        CircleProgressBar::class.java,
        R.attr.popColor,
        null
    ) { view, _, color -> view.applyPaintValue(color) }
}

/**
 * setColorSchemeColors takes a vararg, but only the one resolved color is passed, so the scheme
 * holds just that color.
 */
private fun CircleProgressBar.applyDrawableValue(@ColorInt color: Int) {
    CircleProgressBarCompat.getProgressDrawable(this)?.setColorSchemeColors(color)
}

private fun CircleProgressBar.applyPaintValue(@ColorInt color: Int) {
    CircleProgressBarCompat.getPaint(this)?.color = color
}

/**
 * customColor updates both the bar's stored background color and the drawable's background. If the
 * drawable is unreachable, only the field is written.
 */
private fun CircleProgressBar.applyProgressColorValue(@ColorInt color: Int) {
    CircleProgressBarCompat.setColor(this, color)
    CircleProgressBarCompat.getProgressDrawable(this)?.setBackgroundColor(color)
}
