/*
 * Registers tint overrides for switches and compound buttons. The SwitchCompat and platform Switch
 * entries receive a matching color through MatchingAttrColorAdapter. Each switch tint function
 * turns that color into a ColorFamily, falling back to Post, and builds five-state thumb or track
 * color lists from it. The compound button entry instead takes its ColorFamily from the view's
 * colorFamily attribute through DerivedColorFamilyAdapter. Callers add the entries by passing a
 * scope to applySwitchOverrides or applyCompoundButtonOverride.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.widget.CompoundButton
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import uk.co.valroro.lib.color.darken

/**
 * Overrides which change the default [android.R.attr.tint]s for checkable Views, such as
 * [CheckBox] and [Switch]/[SwitchCompat].
 */
object OverrideCheckableViews {
    /**
     * Darkening amount for the disabled thumb and track colors of switches; the compound button
     * tint uses a literal 0.3f instead.
     */
    private const val darkenFactor = .8f

    /**
     * ColorStateList picks the first state set the view's state satisfies, so the empty default
     * set must stay last. Every color array paired with these sets needs exactly five entries in
     * this same order.
     */
    private val switchStates = arrayOf(
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled), // Checked and enabled
        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled), // Checked and disabled
        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled), // Unchecked and enabled
        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled), // Unchecked and disabled
        intArrayOf() // Default
    )

    /**
     * Uses the family that matches the color when there is one, otherwise the Post family for the
     * context, so the switch tint functions always receive a family.
     */
    private fun colorFamilyFor(context: Context, @ColorInt matchingColor: Int): ColorFamily = ColorFamily.fromMatchingColor(context, matchingColor) ?: ColorFamily.Post.fromContext(context)

    private fun OverrideScope.addAppCompatEntries() {
        // Both SwitchCompat entries pass the same class and third argument and differ only in the
        // attribute and in which tint list the adapter sets.
        ResourceEntry(SwitchCompat::class.java, R.attr.thumbTint, 2130969874, MatchingAttrColorAdapter<SwitchCompat>(::applyAppCompatThumbTint)).let(entries::add)
        ResourceEntry(SwitchCompat::class.java, R.attr.trackTint, 2130969874, MatchingAttrColorAdapter<SwitchCompat>(::applyAppCompatTrackTint)).let(entries::add)
    }

    private fun applyAppCompatThumbTint(view: SwitchCompat, @ColorInt matchingColor: Int) {
        view.thumbTintList = colorFamilyFor(view.context, matchingColor).thumbColorStateList
    }

    private fun applyAppCompatTrackTint(view: SwitchCompat, @ColorInt matchingColor: Int) {
        view.trackTintList = colorFamilyFor(view.context, matchingColor).trackColorStateList
    }

    private fun GenericOverrideScope.addCompoundButtonEntry() {
        OverrideScopeExt.run { overrideWithDerivedColorFamily<CompoundButton>(::applyCompoundButtonTint) }
    }

    private fun applyCompoundButtonTint(view: CompoundButton, colorFamily: ColorFamily) {
        // Checked states use the tint color and unchecked states the detail color, with disabled
        // variants darkened by 0.3f. For example, the second slot is the darkened tint color for
        // checked and disabled, and the default slot falls back to the detail color.
        view.buttonTintList = ColorStateList(
            switchStates,
            intArrayOf(
                colorFamily.tintColor, darken(colorFamily.tintColor, 0.3f), colorFamily.detailColor,
                darken(colorFamily.detailColor, 0.3f), colorFamily.detailColor
            )
        )
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun OverrideScope.addLegacySwitchEntries() {
        ResourceEntry(Switch::class.java, R.attr.trackTint, 2130969874, MatchingAttrColorAdapter<Switch>(::applyLegacySwitchTrackTint)).let(entries::add)
        ResourceEntry(Switch::class.java, R.attr.thumbTint, 2130969874, MatchingAttrColorAdapter<Switch>(::applyLegacySwitchThumbTint)).let(entries::add)
    }

    private fun applyLegacySwitchTrackTint(view: Switch, @ColorInt matchingColor: Int) {
        view.trackTintList = colorFamilyFor(view.context, matchingColor).trackColorStateList
    }

    private fun applyLegacySwitchThumbTint(view: Switch, @ColorInt matchingColor: Int) {
        view.thumbTintList = colorFamilyFor(view.context, matchingColor).thumbColorStateList
    }

    /**
     * Thumb uses the tint color when checked and the background color when unchecked, each
     * darkened by darkenFactor when disabled; the default slot is the background color.
     */
    private val ColorFamily.thumbColorStateList: ColorStateList get() = ColorStateList(
        switchStates,
        intArrayOf(
            tintColor, darken(tintColor, darkenFactor), backgroundColor,
            darken(backgroundColor, darkenFactor), backgroundColor
        )
    )

    /**
     * Track stays on the detail color whether checked or not and is darkened only in the two
     * disabled slots.
     */
    private val ColorFamily.trackColorStateList: ColorStateList get() = ColorStateList(
        switchStates,
        intArrayOf(
            detailColor, darken(detailColor, darkenFactor), detailColor,
            darken(detailColor, darkenFactor), detailColor
        )
    )

    /**
     * Adds four resource entries in order: thumb then track for SwitchCompat, then track then
     * thumb for the platform Switch.
     */
    fun applySwitchOverrides(scope: OverrideScope) {
        scope.run {
            addAppCompatEntries()
            addLegacySwitchEntries()
        }
    }

    /**
     * Adds one generic entry that tints CompoundButton views from their colorFamily attribute.
     */
    fun applyCompoundButtonOverride(scope: GenericOverrideScope) {
        scope.run { addCompoundButtonEntry() }
    }
}
