/*
 * Draws form fields in Compose from one state holder. A FieldBox keeps a text style, colours and
 * observable enabled, error, read-only and focused flags. Its composable members draw the label,
 * the tinted content column, the error or supporting row, a text input and a focusable value box
 * from that state. FieldBoxLayout, or rememberFieldBox directly, gives each call site one
 * remembered box and rewrites its flags on every recomposition before the members read them.
 * InputField and ValueBox share focusedBorder for the border that tracks state and focus. The
 * companion and invokeFieldBoxLayout forward explicit arguments plus a default bitmask to the
 * members, putting each default back where a bit is set.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.runtime.backgroundColor

/**
 * Maps the slot names onto Layout. start becomes the label above, end becomes the error row shown
 * only while state.error is true, and bottom becomes the supporting row. Each receiver lambda is
 * wrapped so it runs with this call's box as receiver.
 */
@Composable
public fun FieldBoxLayout(
  modifier: Modifier = Modifier,
  state: FieldScopeAttrs = FieldScopeAttrs.create(),
  center: @Composable FieldBox.() -> Unit,
  start: (@Composable FieldBox.() -> Unit)? = null,
  end: (@Composable FieldBox.() -> Unit)? = null,
  bottom: (@Composable FieldBox.() -> Unit)? = null,
) {
  // The flags from state are pushed into the box here, before Layout reads them, so Layout sees
  // this composition's enabled and error values.
  val scope = rememberFieldBox(
    enabled = state.enabled,
    focused = state.focused,
    isError = state.error,
    style = state.textStyle,
    colors = state.colors,
  )

  // A null slot stays null through let. Layout then omits the label, and falls back from error to
  // supporting, as if the caller had left those slots out.
  scope.Layout(
    modifier = modifier,
    content = { center(scope) },
    label = start?.let { { it(scope) } },
    error = end?.let { { it(scope) } },
    supporting = bottom?.let { { it(scope) } },
  )
}

/**
 * [FieldBoxLayout] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 1 state, 3 start, 4 end, 5 bottom) means that argument was left to its
 * default.
 */
@Composable
public fun invokeFieldBoxLayout(
  modifier: Modifier,
  state: FieldScopeAttrs,
  center: @Composable FieldBox.() -> Unit,
  start: (@Composable FieldBox.() -> Unit)?,
  end: (@Composable FieldBox.() -> Unit)?,
  bottom: (@Composable FieldBox.() -> Unit)?,
  @Suppress("UNUSED_PARAMETER") changed: Int,
  default: Int,
) = FieldBoxLayout(
  if (default and 1 != 0) Modifier else modifier,
  if (default and 2 != 0) FieldScopeAttrs.create() else state,
  center,
  if (default and 8 != 0) null else start,
  if (default and 16 != 0) null else end,
  if (default and 32 != 0) null else bottom,
)

/**
 * Returns the same FieldBox on every call at one call site. Only the flags are reassigned each
 * time.
 */
@Composable
public fun rememberFieldBox(
  enabled: Boolean = true,
  focused: Boolean = false,
  isError: Boolean = false,
  style: TextStyle = LocalTextStyle.current,
  colors: FieldColors = FieldDefaults
    .fieldColors(),
): FieldBox {
  // remember has no keys, so a later style or colors argument does not replace the box. Its
  // textStyle and colors stay as first given.
  val box = remember { FieldBox(style, colors) }
  // isReadOnly is not set here, so it keeps its initial false unless assigned on the box directly.
  box.isEnabled = enabled
  box.focused = focused
  box.isError = isError
  return box
}

/**
 * The four flags are snapshot state, so composables that read them recompose when they change.
 * equals and hashCode below use style, colours and the enabled, error and read-only flags, but not
 * focused.
 */
@Stable
class FieldBox(
    val textStyle: TextStyle,     // Jaka czcionka
    val colors: FieldColors,      // Jakie kolory
) {
    // Stan pola (przekazywany na zewnątrz)
    var isEnabled by mutableStateOf(true)
    var isError by mutableStateOf(false)
    var isReadOnly by mutableStateOf(false)
    /**
     * This holds the value from the caller's attrs. The border and placeholder colour instead read
     * live focus from an interaction source.
     */
    var focused by mutableStateOf(false)

    // =========== DRAW METODA - NAGŁÓWEK ===========
    /**
     * Row with the given text, exposed to accessibility as one merged node.
     */
    @Composable
    fun InfoLabel(modifier: Modifier = Modifier, text: String) {

        Row(
            modifier = modifier
                .padding(8.dp)
                .semantics(mergeDescendants = true) {
                    // The merged node's description is the same string the row's text shows.
                    applyFieldSemantics(text, this)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Text(
                text = text,

                )
        }

    }

    // =========== DRAW METODA - BLEDY ===========

    @Composable
    fun ErrorLabel(
        modifier: Modifier = Modifier,
        text: String
    ) {
        // Same merged-node pattern as InfoLabel, but with a 16 dp warning icon and an 8 dp gap
        // before the text.
        Row(
            modifier = modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .semantics(mergeDescendants = true) {
                    applyBoxSemantics(text, this)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
                // A null description keeps the icon out of what the merged node announces.
                Icon(imageVector = Icons.Filled.warningFilledIcon, contentDescription = null, modifier = Modifier.size(16.dp))


            Spacer(Modifier.width(8.dp))

            Text(
                text = text,
            )
        }
    }


    /**
     * Takes the message as a composable slot rather than a string, so the caller decides how it is
     * drawn; the row adds the same icon and gap as ErrorLabel.
     */
    @Composable
    fun SupportingText(
        modifier: Modifier = Modifier,
        text: @Composable () -> Unit
    ){
        // ------ RZAD Z IKONA I WIADOMOSCIA ------
        Row(modifier = modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // Unlike ErrorLabel, this row does not merge semantics, and the icon is not announced.
            Icon(imageVector = Icons.Filled.warningFilledIcon, contentDescription = null, modifier = Modifier.size(16.dp))

            Spacer(Modifier.width(8.dp))

            text()
        }
    }

    /**
     * Column with an optional label above the content and, below the content,
     * the error (only while [isError]) or else the supporting text.
     */
    @Composable
    fun Layout(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
        label: (@Composable () -> Unit)? = null,
        error: (@Composable () -> Unit)? = null,
        supporting: (@Composable () -> Unit)? = null
    ) {
        // Read only for the supporting tint below.
        val family = LocalColorFamily.current
        // The box's own text colour wins; otherwise the supporting colour depends on enabled
        val supportingStyle = textStyle.merge(
            TextStyle(
                color = textStyle.color.takeOrElse {
                    // Used only when textStyle.color is unspecified. For example, a style with an
                    // explicit red keeps red whether the box is enabled or not.
                    if (isEnabled) colors.supportingTextColor else colors.disabledSupportingTextColor
                },
                fontSize = TypeScaleTokens.textSize14,
                lineHeight = 18.2.sp
            )
        )
        // Three cases in order. An error slot while isError gets the error tint and the disabled
        // fade. Otherwise a supporting slot gets a faint family tint. Otherwise there is no
        // background. The label always sits outside this container.
        val containerModifier = if (error != null && isError) {
            val errorTint = remember { ColorTokens.Error.copy(alpha = 0.1f) }
            // alpha fades the whole container, content included, to 0.3 when disabled. The
            // supporting branch has no such fade.
            Modifier
                .background(if (!isError) Color.Transparent else errorTint, FieldDefaults.defaultShape())
                .alpha(if (isEnabled) 1f else 0.3f)
        } else if (supporting != null) {
            // Keyed on family.tintColor, so a later change to the family is picked up.
            val supportingTint = remember(family.tintColor) { Color(family.tintColor).copy(alpha = 0.05f) }
            // The background is 5% of the family tint, drawn behind the content and the supporting
            // row in the default field shape.
            Modifier.background(supportingTint, FieldDefaults.defaultShape())
        } else {
            Modifier
        }
        // Outer column: the optional label, then the container holding the content and at most one
        // of the error or supporting rows.
        Column(modifier = modifier) {
            if (label != null) {
                // The label is 16 sp on a 24 sp line, merged over the box style, so its colour and
                // font family carry over.
                val labelStyle = textStyle.merge(
                    TextStyle(fontSize = TypeScaleTokens.textSize16, lineHeight = 24.sp)
                )
                // Leaves an 8 dp gap under the label; when disabled the label fades to 0.3, like
                // the error container.
                Box(modifier = Modifier.padding(bottom = 8.dp).alpha(if (isEnabled) 1f else 0.3f)) {
                    CompositionLocalProvider(LocalTextStyle provides labelStyle) {
                        label()
                    }
                }
            }
            Column(modifier = containerModifier) {
                content()
                // Same condition as the container's first branch, so the error tint and the error
                // row always appear together. When not in error, supporting shows instead, even if
                // an error slot was passed.
                if (error != null && isError) {
                    val errorTint = remember { ColorTokens.Error.copy(alpha = 0.1f) }
                    // When disabled, the content colour is the 10% error tint instead of full
                    // Error. The text style is the shared supporting style, 14 sp on an 18.2 sp
                    // line.
                    CompositionLocalProvider(
                        LocalTextStyle provides supportingStyle,
                        LocalContentColor provides if (isEnabled) ColorTokens.Error else errorTint
                    ) {
                        error()
                    }
                } else if (supporting != null) {
                    // The supporting row gets the style but no content colour, so its colour comes
                    // from supportingStyle or from the surrounding provider.
                    CompositionLocalProvider(LocalTextStyle provides supportingStyle) {
                        supporting()
                    }
                }
            }
        }
    }

    /**
     * Text field drawn with this box's text style, border and state
     * (enabled, readOnly, isError).
     */
    @Composable
    fun InputField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: (@Composable () -> Unit)? = null,
        leading: (@Composable () -> Unit)? = null,
        trailing: (@Composable () -> Unit)? = null,
        label: (@Composable () -> Unit)? = null,
        supporting: (@Composable () -> Unit)? = null,
        error: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        interactionSource: MutableInteractionSource? = null,
        shape: Shape = FieldDefaults.defaultShape(),
        colors: FieldColors = FieldDefaults.fieldColors()
    ) {
        // Falls back to a source remembered here, so focusedBorder and the text field observe the
        // same focus interactions.
        val source = interactionSource ?: remember { MutableInteractionSource() }
        // Passes the box's isEnabled, isReadOnly, isError and textStyle after the caller's
        // options, and the modifier already carries the border. colors here is the parameter,
        // which shadows the box's own colors.
        TextField(
            value,
            onValueChange,
            focusedBorder(modifier, source),
            leading,
            trailing,
            placeholder,
            label,
            supporting,
            error,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            isEnabled,
            isReadOnly,
            isError,
            singleLine,
            maxLines,
            minLines,
            source,
            shape,
            colors,
            textStyle
        )
    }

    /**
     * Adds a 1 dp border in the default field shape. The error colour comes first, faded to 0.3
     * when disabled, then the family detail colour while the source reports focus, else the family
     * tint at 20%.
     */
    @Composable
    private fun focusedBorder(
        modifier: Modifier,
        source: InteractionSource
    ): Modifier {
        // Focus comes from the interaction source, not from the focused property, so it follows
        // real input focus.
        val focused by source.collectIsFocusedAsState()
        val family = LocalColorFamily.current
        // Both colours are keyed on the family colours they read, so a later change is picked up.
        val unfocusedColor = remember(family.tintColor) { Color(family.tintColor).copy(alpha = 0.2f) }
        val focusedColor = remember(family.detailColor) { Color(family.detailColor) }
        val borderColor = when {
            // Error wins over focus: a focused field in error still shows the error border.
            isError -> ColorTokens.Error.copy(alpha = if (isEnabled) 1f else 0.3f)
            focused -> focusedColor
            else -> unfocusedColor
        }
        // The border is appended to the given modifier, so whatever the caller chained comes
        // before it.
        return modifier.border(
            width = 1.dp,
            color = borderColor,
            shape = FieldDefaults.defaultShape()
        )
    }

    /**
     * Focusable container with background, border and padding. Shows the content or,
     * when there is none, the placeholder, followed by the trailing slot.
     */
    @Composable
    fun ValueBox(
        modifier: Modifier = Modifier,
        requester: FocusRequester = remember { FocusRequester() },
        source: MutableInteractionSource = remember { MutableInteractionSource() },
        value: (@Composable () -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null
    ) {
        // The background and minimum size come first. focusable takes isEnabled, so a disabled box
        // cannot take focus and its source reports none.
        val focusModifier = modifier
            .background(backgroundColor, RectangleShape)
            .defaultMinSize(FieldDefaults.minWidth, FieldDefaults.minHeight)
            .focusRequester(requester)
            .focusable(isEnabled, source)

        // The border wraps the filled, minimum-sized box and the padding comes after it, so the
        // content is inset inside the border.
        Box(modifier = focusedBorder(focusModifier, source).padding(FieldDefaults.paddingValues)) {
            // One colour, derived from style, state and source, goes to both LocalContentColor and
            // the text style, so icons and text match.
            val contentColor = colors.textColor(textStyle, isEnabled, isError, source)
            // Value text is 18 sp on a 27 sp line, merged over the box style.
            val contentStyle = textStyle.merge(
                TextStyle(color = contentColor, fontSize = TypeScaleTokens.textSize18, lineHeight = 27.sp)
            )
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalTextStyle provides contentStyle
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Three cases. No value with a placeholder shows the placeholder. A value
                    // fills the remaining width. With neither, a weighted spacer still pushes the
                    // trailing icon to the end.
                    if (value == null && placeholder != null) {
                        // This is the content style provided just above, so the placeholder keeps
                        // its size and line height and only changes colour.
                        val style = LocalTextStyle.current
                        // Collected separately from focusedBorder's collection, from the same
                        // source, so the placeholder colour follows the same focus.
                        val focused by source.collectIsFocusedAsState()
                        val placeholderColor = colors.placeholderColor(isEnabled, isError, focused)
                        CompositionLocalProvider(
                            LocalTextStyle provides style.merge(TextStyle(color = placeholderColor))
                        ) {
                            placeholder()
                        }
                    } else if (value != null) {
                        // weight(1f, fill = true) gives the value all the width left over by the
                        // trailing icon, and wrapContentHeight keeps it at its own height.
                        Box(modifier = Modifier.weight(1f, fill = true).wrapContentHeight()) {
                            value()
                        }
                    } else {
                        Spacer(Modifier.weight(1f, fill = true))
                    }
                    // The trailing slot is drawn last at its natural size, in all three cases
                    // above.
                    trailingIcon?.invoke()
                }
            }
        }
    }

    /** The field's column; see [Layout]. */
    @Composable
    fun Container(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
        label: (@Composable () -> Unit)? = null,
        error: (@Composable () -> Unit)? = null,
        supporting: (@Composable () -> Unit)? = null,
    ) = Layout(modifier, content, label, error, supporting)

    /** The field's text field; see [InputField]. */
    @Composable
    fun TextField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        label: (@Composable () -> Unit)? = null,
        supporting: (@Composable () -> Unit)? = null,
        error: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    ) = InputField(
        value, onValueChange, modifier, placeholder, leadingIcon, trailingIcon, label, supporting, error,
        visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines,
    )

    /**
     * Static entry points: the semantics helpers used by the labels, and functions that take a
     * box, the explicit arguments and a default bitmask. A set bit replaces that argument with its
     * default before the member is called.
     */
    companion object {
        /** [InfoLabel]'s merged node: [text] as its description. */
        @JvmStatic
        fun applyFieldSemantics(text: String, receiver: SemanticsPropertyReceiver) {
            receiver.contentDescription = text
        }

        /** [ErrorLabel]'s merged node: [text] as its description. */
        @JvmStatic
        fun applyBoxSemantics(text: String, receiver: SemanticsPropertyReceiver) {
            receiver.contentDescription = text
        }

        /**
         * [InfoLabel] of [box] as its restart lambda calls it: [changed] is the caller's
         * flags, and bit 0 of [default] set means the modifier was left to its default.
         */
        @JvmStatic
        @Composable
        fun labelText(box: FieldBox, modifier: Modifier, text: String, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
            box.InfoLabel(if (default and 1 != 0) Modifier else modifier, text)

        /** [ErrorLabel] of [box] as its restart lambda calls it; the flags as in [labelText]. */
        @JvmStatic
        @Composable
        fun supportingText(box: FieldBox, modifier: Modifier, text: String, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
            box.ErrorLabel(if (default and 1 != 0) Modifier else modifier, text)

        /**
         * [Layout] of [box] as its restart lambda calls it; a set bit of [default] (0 modifier,
         * 2 label, 3 error, 4 supporting) means that argument was left to its default.
         */
        /**
         * [ValueBox] of [box] as its restart lambda calls it; a set bit of [default] (0 modifier,
         * 1 requester, 2 source, 3 value, 4 placeholder, 5 trailingIcon) means that argument was
         * left to its default.
         */
        @JvmStatic
        @Composable
        fun fieldContent(
            box: FieldBox,
            modifier: Modifier,
            requester: FocusRequester,
            source: MutableInteractionSource,
            value: (@Composable () -> Unit)?,
            placeholder: (@Composable () -> Unit)?,
            trailingIcon: (@Composable () -> Unit)?,
            @Suppress("UNUSED_PARAMETER") changed: Int,
            default: Int,
        ) = box.ValueBox(
            if (default and 1 != 0) Modifier else modifier,
            if (default and 2 != 0) remember { FocusRequester() } else requester,
            if (default and 4 != 0) remember { MutableInteractionSource() } else source,
            if (default and 8 != 0) null else value,
            if (default and 16 != 0) null else placeholder,
            if (default and 32 != 0) null else trailingIcon,
        )

        // Forwards to Layout. Bit values are 1 modifier, 4 label, 8 error and 16 supporting;
        // content has no default and value 2 is never read. Example: default = 12 drops label and
        // error, so Layout shows supporting under the content.
        @JvmStatic
        @Composable
        fun invokeFieldBoxContent(
            box: FieldBox,
            modifier: Modifier,
            content: @Composable () -> Unit,
            label: (@Composable () -> Unit)?,
            error: (@Composable () -> Unit)?,
            supporting: (@Composable () -> Unit)?,
            @Suppress("UNUSED_PARAMETER") changed: Int,
            default: Int,
        ) = box.Layout(
            if (default and 1 != 0) Modifier else modifier,
            content,
            if (default and 4 != 0) null else label,
            if (default and 8 != 0) null else error,
            if (default and 16 != 0) null else supporting,
        )
    }

    // =================== EQUALS TO STRING  I HASHCODE ===================
    override fun equals(other: Any?): Boolean {
        // Identity first, then an exact class match, so a subclass instance never equals a
        // FieldBox.
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FieldBox

        // focused is not compared, so two boxes that differ only in focus are equal.
        if (textStyle != other.textStyle) return false
        if (colors != other.colors) return false
        if (isEnabled != other.isEnabled) return false
        if (isError != other.isError) return false
        if (isReadOnly != other.isReadOnly) return false

        return true
    }

    /**
     * Combines the same five fields as equals, in the same order, with the usual 31 multiplier, so
     * equal boxes hash equally. Because the flags are mutable, the hash changes when they do.
     */
    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + isError.hashCode()
        result = 31 * result + isReadOnly.hashCode()
        return result
    }

    /**
     * The text is TextFieldScope followed by the hash; it lists three flags and leaves out
     * focused.
     */
    override fun toString(): String = "TextFieldScope${hashCode()}(enabled=$isEnabled, " +
                "isError=$isError, readOnly=$isReadOnly)"
}
