/*
 * Wraps a Material 3 TextFieldColors and reads the app's field colors from it. The supporting-text
 * getters return fixed values. Text and placeholder colors are picked from the field's state, and
 * copy swaps only the container colors. Equality and hashing go through the wrapped value, so two
 * wrappers holding equal Material colors are equal and hash alike.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle

/**
 * Colors of the input fields, held as Material 3 text field colors; see [FieldDefaults.fieldColors].
 */
@Immutable
class FieldColors(val material: TextFieldColors) {

    /**
     * Always the unfocused supporting color; focus and error state do not change what this getter
     * returns.
     */
    val supportingTextColor: Color
        get() = material.unfocusedSupportingTextColor

    val disabledSupportingTextColor: Color
        get() = material.disabledSupportingTextColor

    /**
     * The style's own color wins; otherwise disabled, then error, then focus pick the text color.
     */
    @Composable
    fun textColor(textStyle: TextStyle, enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): Color {
        // Collecting focus as state makes the caller recompose when the field gains or loses
        // focus, so the picked color follows it.
        val focused by interactionSource.collectIsFocusedAsState()
        // takeOrElse keeps a specified style color, and only Color.Unspecified falls through to
        // the state checks. Example: enabled, in error and focused gives errorTextColor, because
        // error is tested before focus.
        return textStyle.color.takeOrElse {
            when {
                !enabled -> material.disabledTextColor
                isError -> material.errorTextColor
                focused -> material.focusedTextColor
                else -> material.unfocusedTextColor
            }
        }
    }

    fun placeholderColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color = when {
        !enabled -> material.disabledPlaceholderColor
        isError -> material.errorPlaceholderColor
        focused -> material.focusedPlaceholderColor
        else -> material.unfocusedPlaceholderColor
    }

    fun copy(
        focusedContainerColor: Color = material.focusedContainerColor,
        unfocusedContainerColor: Color = material.unfocusedContainerColor,
    ): FieldColors = FieldColors(
        material.copy(focusedContainerColor = focusedContainerColor, unfocusedContainerColor = unfocusedContainerColor),
    )

    override fun equals(other: Any?): Boolean = other is FieldColors && other.material == material

    override fun hashCode(): Int = material.hashCode()

    companion object {
        fun TextFieldColors.fromMaterial(): FieldColors = FieldColors(this)
    }
}
