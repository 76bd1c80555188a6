/*
 * Draws an input field by handing every argument to the Material 3 TextField, adding an error slot
 * that takes the supporting text's place while the field is in error. FieldColors is unwrapped to
 * its Material colors, and the shape and colors default to FieldDefaults. maxLines defaults to 1
 * for a single-line field and to Int.MAX_VALUE otherwise, following singleLine as passed.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A Material 3 text field in the app's [FieldColors] and field shape.
 */
@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = FieldDefaults.defaultShape(),
    colors: FieldColors = FieldDefaults.fieldColors(),
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // The supporting slot is chosen on each composition. With isError false the error slot is
    // never shown. With isError true and both slots set, only error shows. With isError true and
    // no error slot, the ordinary supporting text stays. A null interactionSource is passed on as
    // null.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        // While in error the error slot takes the supporting text's place.
        supportingText = if (isError && error != null) error else supportingText,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors.material,
    )
}
