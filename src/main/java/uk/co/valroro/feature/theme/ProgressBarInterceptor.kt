/*
 * Registers four ProgressBar resource entries. Each entry turns a matching color into a
 * single-color ColorStateList for one tint property: indeterminate, progress background or
 * progress.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorInt

fun OverrideScope.addProgressBarTints() {
    // The indeterminate tint is registered twice, once keyed to progressBarStyle and once with a
    // null third argument. Both registrations apply the same single color.
    ResourceEntry(ProgressBar::class.java, android.R.attr.indeterminateTint, android.R.attr.progressBarStyle, MatchingAttrColorAdapter<ProgressBar>(::applyIndeterminateTint)).let(entries::add)
    ResourceEntry(ProgressBar::class.java, android.R.attr.indeterminateTint, null, MatchingAttrColorAdapter<ProgressBar>(::applyIndeterminateTintValue)).let(entries::add)
    ResourceEntry(ProgressBar::class.java, android.R.attr.progressBackgroundTint, null, MatchingAttrColorAdapter<ProgressBar>(::applyProgressBackgroundTint)).let(entries::add)
    ResourceEntry(ProgressBar::class.java, android.R.attr.progressTint, null, MatchingAttrColorAdapter<ProgressBar>(::applyProgressTint)).let(entries::add)
}

private fun applyIndeterminateTint(view: ProgressBar, @ColorInt color: Int) {
    // ColorStateList.valueOf uses the same color for every state.
    view.indeterminateTintList = ColorStateList.valueOf(color)
}

private fun applyIndeterminateTintValue(view: ProgressBar, @ColorInt color: Int) {
    view.indeterminateTintList = ColorStateList.valueOf(color)
}

private fun applyProgressBackgroundTint(view: ProgressBar, @ColorInt color: Int) {
    view.progressBackgroundTintList = ColorStateList.valueOf(color)
}

private fun applyProgressTint(view: ProgressBar, @ColorInt color: Int) {
    view.progressTintList = ColorStateList.valueOf(color)
}
