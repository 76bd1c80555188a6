/*
 * Registers color overrides for EditText and TextInputLayout in an OverrideScope. Each entry pairs
 * a view class, a color attribute and an optional default style attribute with a lambda that
 * receives the view and a color. The private helpers turn that color into a ColorStateList, a
 * cursor drawable or a half-alpha hint color and pass it to the matching widget setter. None of
 * the lambdas reads the AttributeSet they are given.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.compose.ui.unit.Density
import androidx.core.view.ViewCompat
import androidx.media3.common.util.i
import com.google.android.material.textfield.TextInputLayout
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R

private fun tintBackground(editText: EditText, @ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color))
}

private fun tintHelperText(textInputLayout: TextInputLayout, @ColorInt color: Int) {
    textInputLayout.setHelperTextColor(ColorStateList.valueOf(color))
}

private fun tintHint(editText: EditText, @ColorInt color: Int) {
    // Hints do not use the color as given: it first goes through withAlpha with 0.5f.
    editText.setHintTextColor(withAlpha(color, 0.5f))

}


private fun tintCursorDrawable(editText: EditText, @ColorInt color: Int) {
    // setTextCursorDrawable exists only from API 29 (Q), so on older devices the cursor is left
    // unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        editText.setTextCursorDrawable(createCursorDrawable(editText.context, color))
    }
}

private fun tintCursorColor(textInputLayout: TextInputLayout, @ColorInt color: Int) {
    textInputLayout.setCursorColor(ColorStateList.valueOf(color))
}

private fun tintCounterText(textInputLayout: TextInputLayout, @ColorInt color: Int) {
    textInputLayout.setCounterTextColor(ColorStateList.valueOf(color))
}

/**
 * One ColorStateList sets both the hint color and the default hint color, so the hint looks the
 * same whether or not the field has focus.
 */
private fun tintHintText(textInputLayout: TextInputLayout, @ColorInt color: Int) =
    ColorStateList.valueOf(color).let { colorStateList ->
        textInputLayout.setHintTextColor(colorStateList)
        textInputLayout.setDefaultHintTextColor(colorStateList)
    }

/**
 * Builds a solid rectangle filled with the color, with its width taken from i.dpToPx with 3 and a
 * Density made from the context.
 */
fun createCursorDrawable(context: Context, @ColorInt color: Int): Drawable =
    i.dpToPx(3, Density(context)).let { width ->
        DrawableBuilder().rectangle().width(width).solidColor(color).build()
    }

fun OverrideScope.registerTextFieldOverrides() {
    // The accent attribute, resolved under editTextStyle, tints the EditText background.
    entries.add(
        ResourceEntry(EditText::class.java, R.attr.textFieldAccentColor, android.R.attr.editTextStyle) { editText: EditText, _: AttributeSet, color: Int ->
            tintBackground(editText, color)
        }
    )

    // Passing null here means no default style attribute is given for this cursor entry.
    entries.add(
        ResourceEntry(EditText::class.java, 2130968673, null) { editText: EditText, _: AttributeSet, color: Int ->
            tintCursorDrawable(editText, color)
        }
    )

    entries.add(
        ResourceEntry(EditText::class.java, android.R.attr.textColorHint, null) { editText: EditText, _: AttributeSet, color: Int ->
            tintHint(editText, color)
        }
    )

    // The same accent attribute also sets the TextInputLayout cursor color, so one theme value
    // drives both the field background and this cursor.
    entries.add(
        ResourceEntry(TextInputLayout::class.java, R.attr.textFieldAccentColor, com.google.android.material.R.attr.textInputStyle) { textInputLayout: TextInputLayout, _: AttributeSet, color: Int ->
            tintCursorColor(textInputLayout, color)
        }
    )

    entries.add(
        ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.counterTextColor, com.google.android.material.R.attr.textInputStyle) { textInputLayout: TextInputLayout, _: AttributeSet, color: Int ->
            tintCounterText(textInputLayout, color)
        }
    )

    entries.add(
        ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.helperTextTextColor, com.google.android.material.R.attr.textInputStyle) { textInputLayout: TextInputLayout, _: AttributeSet, color: Int ->
            tintHelperText(textInputLayout, color)
        }
    )

    entries.add(
        ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.hintTextColor, com.google.android.material.R.attr.textInputStyle) { textInputLayout: TextInputLayout, _: AttributeSet, hintColor: Int ->
            tintHintText(textInputLayout, hintColor)
        }
    )
}
