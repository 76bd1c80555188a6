/*
 * Gives a Chip a two-tone look that depends on its state, built from a derived ColorFamily. The
 * family's text and background colors swap places between the checked and unchecked states.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.compose.ui.unit.Density
import com.google.android.material.chip.Chip

object ChipInterceptor {

    fun GenericOverrideScope.registerChipOverride() {
        with(OverrideScopeExt) {
            overrideWithDerivedColorFamily<Chip> { colorFamily ->
                setChipColors(colorFamily)
            }
        }
    }

    private fun Chip.setChipColors(colorFamily: ColorFamily) {
        // A ColorStateList uses the first state set that matches, so the checked entry is tested
        // before the negated one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val text = colorFamily.text
        val backgroundColor = colorFamily.backgroundColor
        val textColorStateList = ColorStateList(
            states,
            intArrayOf(text, backgroundColor)
        )
        val backgroundColorStateList = ColorStateList(
            states,
            intArrayOf(backgroundColor, text)
        )

        // A checked chip is filled with the family's text color and draws its text, stroke and
        // icons in the background color; an unchecked chip reverses the pair.
        chipBackgroundColor = textColorStateList
        setTextColor(backgroundColorStateList)

        // Converts 1dp to pixels: a density of 2.75 gives a 2.75px stroke.
        chipStrokeWidth = Density(context).density * 1
        chipStrokeColor = backgroundColorStateList

        checkedIconTint = backgroundColorStateList
        chipIconTint = backgroundColorStateList

        closeIconTint = ColorStateList.valueOf(backgroundColor)
    }
}
