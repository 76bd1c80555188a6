/*
 * Renders one custom form field with Compose and turns the user's edits into (field id, value)
 * callbacks. Content picks a widget from the field's subtype and, for text holders, its value
 * type. Pickers open a bottom sheet or date picker, and each keeps its open flag in state
 * remembered under fieldTag. Picks go through the top-level helpers, which first write the value
 * back into the field object and then call the caller's callback. Text inputs update formField
 * before reporting. create remembers one scope per field instance and runs the content lambda in
 * it.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import timber.log.Timber
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.atom.rememberDateInputFormat
import uk.co.valroro.compose.molecule.chip as Chip
import uk.co.valroro.compose.molecule.DatePickerModal
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.FieldBoxLayout
import uk.co.valroro.compose.molecule.FieldScopeAttrs
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.ModalTopBar as SheetCloseButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as resourceId
import uk.co.valroro.feature.account.domain.ValueType

/**
 * Scope for rendering a custom field.
 *
 * Dispatches on field type:
 *  - Select → read-only field that opens a single-choice bottom sheet
 *  - MultiSelect → read-only field showing chips that opens a multi-choice bottom sheet
 *  - Date → read-only field that opens a date picker
 *  - Text, number and URL → editable text field
 */
@Stable
public class CustomFieldScope private constructor(private val field: CustomField) {

    /** Test tag of the field; also keys the field's remembered state. */
    private val fieldTag: String = "field_${field.id}"

    /** Test tag of the field's error text. */
    private val errorTag: String = "error_$fieldTag"

    /**
     * Renders the field, reporting value changes together with the field's id.
     */
    @Composable
    public fun Content(
        modifier: Modifier = Modifier,
        onSelect: (fieldId: String, value: String?) -> Unit = { _, _ -> },
        onMultiSelect: (fieldId: String, values: List<String>) -> Unit = { _, _ -> },
    ) {
        // A `when` takes the first branch that matches. The select, number and URL checks
        // therefore come before the general TextFieldHolder branch, and a field that matches
        // several of these types is rendered by the earliest one.
        when (val f = field) {
            is MultiSelectField -> f.MultiSelectScopeContent(
                modifier = modifier,
                onOptionsSelected = { selectedValues -> submitMultiSelect(f, onMultiSelect, this@CustomFieldScope, selectedValues) },
            )
            is SelectField -> SelectScopeContent(
                field = f,
                modifier = modifier,
                onSelect = { value -> applySelection(f, onSelect, this@CustomFieldScope, value) },
            )
            is NumberField -> TextField(
                holder = f,
                modifier = modifier,
                keyboardType = KeyboardType.Number,
                placeholder = "123",
                onValueChange = onSelect,
            )
            is UrlField -> TextField(
                holder = f,
                modifier = modifier,
                keyboardType = KeyboardType.Uri,
                placeholder = "https://example.com",
                onValueChange = onSelect,
            )
            is TextFieldHolder -> {
                // Only LONG, SHORT and DATE draw anything. Any other value type falls to `else`
                // and renders nothing.
                when (f.valueType) {
                    // Long text is multiline, so TextField shows at least three lines and sets no
                    // upper limit.
                    ValueType.LONG -> TextField(
                        holder = f,
                        modifier = modifier,
                        multiline = true,
                        keyboardType = KeyboardType.Text,
                        onValueChange = onSelect,
                    )
                    ValueType.SHORT -> TextField(
                        holder = f,
                        modifier = modifier,
                        keyboardType = KeyboardType.Text,
                        onValueChange = onSelect,
                    )
                    // The date branch goes through onTextChangedEntry, which also marks formField
                    // focused and stores the value. The plain text branches instead hand onSelect
                    // straight to TextField.
                    ValueType.DATE -> CalendarField(
                        holder = f,
                        modifier = modifier,
                        onValueChange = { newValue -> onTextChangedEntry(f, onSelect, this@CustomFieldScope, newValue) },
                    )
                    else -> Unit
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Per-type content
    // -------------------------------------------------------------------------

    /**
     * Multi-select field: selected values are shown as removable chips and the options
     * are picked in a bottom sheet.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal fun MultiSelectField.MultiSelectScopeContent(
        modifier: Modifier = Modifier,
        onOptionsSelected: (ImmutableList<String>) -> Unit,
    ) {
        // Keyed by fieldTag, so the sheet's open flag starts again as closed when this scope is
        // used for a field with a different id.
        var modalOpen by remember(fieldTag) { mutableStateOf(false) }
        // The selection is read once per composition. The chip close handlers and the sheet's
        // dismiss callback all work from this snapshot.
        val values = selectedValues

        PickerField(
            field = this,
            modifier = modifier,
            onClick = { modalOpen = true },
            value = if (values.isEmpty()) {
                // With no selection the value slot is null, so PickerField shows only its empty
                // placeholder.
                null
            } else {
                {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (value in values) {
                            // Chips follow the field's enabled flag. A close icon appears only
                            // when the field is not read-only.
                            Chip(
                                text = value,
                                enabled = this@MultiSelectScopeContent.isEnabled,
                                removable = true,
                                trailingSlot = if (this@MultiSelectScopeContent.isReadOnly) {
                                    null
                                } else {
                                    {
                                        Icon(
                                            Icons.closeIcon,
                                            null,
                                            Modifier.clickable {
                                                // Copies the snapshot and removes the first equal
                                                // entry, then submits the rest. For example, tapping
                                                // close on "a" in ["a", "b"] submits ["b"].
                                                val remaining = values.toMutableList()
                                                remaining.remove(value)
                                                onOptionsSelected(ImmutableList(remaining.toList()))
                                            },
                                        )
                                    }
                                },
                            )
                        }
                    }
                }
            },
        )

        // While the sheet is open, each toggle is submitted at once through
        // submitSelectedListEntry. Dismissing the sheet closes it and resubmits the values from
        // the last composition.
        if (modalOpen) {
            MultiSelectModal(
                title = label,
                options = options,
                selected = values,
                onDismiss = {
                    modalOpen = false
                    onOptionsSelected(values)
                },
                onSelectionChange = { selected -> submitSelectedListEntry(selected, onOptionsSelected) },
            )
        }
    }

    @Composable
    private fun SelectScopeContent(
        field: SelectField,
        modifier: Modifier = Modifier,
        onSelect: (String?) -> Unit,
    ) {
        // Same open-flag pattern as the multi-select: the flag is remembered per fieldTag.
        var modalOpen by remember(fieldTag) { mutableStateOf(false) }
        // A null or blank selection counts as empty, and the picker then shows only its
        // placeholder.
        val selected = field.selectedValue

        PickerField(
            field = field,
            modifier = modifier,
            onClick = { modalOpen = true },
            value = if (!selected.isNullOrBlank()) {
                {
                    Text(selected, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            } else {
                null
            },
        )

        // Dismissing the sheet resends the current selection, which is null when nothing was
        // picked. Picking an option closes the sheet first and then reports the new value. Both
        // paths reach applySelection.
        if (modalOpen) {
            SelectFieldModal(
                title = field.label,
                options = field.options,
                selected = selected,
                onDismiss = {
                    modalOpen = false
                    onSelect(selected)
                },
                onSelect = {
                    modalOpen = false
                    onSelect(it)
                },
            )
        }
    }

    /**
     * Read-only field that shows [value] and calls [onClick] when tapped while enabled
     * and not read-only.
     */
    @Composable
    private fun PickerField(
        field: CustomField,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        value: (@Composable () -> Unit)? = null,
    ) {
        // The error text is read once here, so that the error slot can be left out entirely when
        // the text is blank.
        val errorMessage = field.errorText()

        FieldBoxLayout(
            modifier,
            FieldScopeAttrs.create(enabled = field.isEnabled, error = field.isError),
            // input
            {
                var inputModifier = Modifier.fillMaxWidth().resourceId("text_input_edittext")
                // `isEnabled` comes from the FieldBoxLayout scope. A click handler is attached
                // only when that flag is true and the field is not read-only, so disabled or
                // read-only pickers cannot open their sheet.
                if (isEnabled && !field.isReadOnly) {
                    inputModifier = inputModifier.clickable { onClick() }
                }
                ValueBox(
                    modifier = inputModifier,
                    value = value,
                    placeholder = {},
                    trailingIcon = {
                        Box(Modifier.padding(start = 10.dp)) {
                            // The down arrow is turned by -90 degrees so that it points sideways.
                            Icon(Icons.arrowDownIcon, null, Modifier.size(16.dp).rotate(-90f))
                        }
                    },
                )
            },
            // label
            { renderFieldHintEntry(field, this) },
            // error
            if (errorMessage.isNullOrBlank()) {
                // A null error slot is passed when there is no message, rather than an empty
                // lambda.
                null
            } else {
                {
                    SupportingText(
                        Modifier.semantics(mergeDescendants = true) { error(errorMessage) }.testTag(errorTag),
                    ) {
                        Text(errorMessage, Modifier.resourceId("tv_helper"))
                    }
                }
            },
        )
    }

    @Composable
    private fun TextField(
        holder: TextFieldHolder,
        modifier: Modifier = Modifier,
        multiline: Boolean = false,
        keyboardType: KeyboardType,
        placeholder: String? = null,
        onValueChange: (String, String) -> Unit,
    ) {
        // Multiline inputs get minLines 3 and no line limit. Single-line inputs are fixed at one
        // line.
        val maxLines = if (multiline) Int.MAX_VALUE else 1
        val minLines = if (multiline) 3 else 1
        // The counter has the form "current/max". For example, 12 characters with a max length of
        // 50 gives "12/50". It is null when the holder has no max length.
        val counter = if (holder.getMaxLength() != null) {
            "${holder.formField.textFieldValue.text.length}/${holder.getMaxLength()}"
        } else {
            null
        }

        FieldBoxLayout(
            modifier,
            FieldScopeAttrs.create(enabled = holder.isEnabled, error = holder.isError),
            // input
            {
                val valueHolder = holder.formField
                InputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .resourceId("text_input_edittext")
                        .onFocusChanged(valueHolder::onFocusChanged),
                    value = holder.formField.textFieldValue,
                    placeholder = if (placeholder != null) {
                        {
                            // The placeholder is hidden from accessibility, so screen readers do
                            // not announce the sample value.
                            Text(placeholder, Modifier.semantics { hideFromAccessibility() })
                        }
                    } else {
                        null
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    onValueChange = { newValue ->
                        holder.formField.onValueChange(newValue)
                        onValueChange(holder.id, newValue.text)
                    },
                    singleLine = !multiline,
                    maxLines = maxLines,
                    minLines = minLines,
                )
            },
            // label
            {
                Text(holder.label, Modifier.resourceId("tv_hint"))
            },
            // error
            {
                // Unlike PickerField, this error slot is always passed. It only draws something
                // when the message is not blank.
                val message = holder.errorText()
                if (!message.isNullOrBlank()) {
                    SupportingText(
                        Modifier.semantics(mergeDescendants = true) { error(message) }.testTag(errorTag),
                    ) {
                        Text(message, Modifier.resourceId("tv_helper"))
                    }
                }
            },
            // length counter
            if (counter != null) {
                {
                    Text(counter, Modifier.fillMaxWidth().padding(8.dp), textAlign = TextAlign.End)
                }
            } else {
                null
            },
        )
    }

    @Composable
    private fun CalendarField(
        holder: TextFieldHolder,
        modifier: Modifier = Modifier,
        onValueChange: (TextFieldValue) -> Unit,
    ) {
        val format = rememberDateInputFormat()
        // rememberUpdatedState lets the picker's dismiss lambda report the latest formField text,
        // not the text captured when the lambda was built.
        val textFieldValue by rememberUpdatedState(holder.formField.textFieldValue)
        Timber.d("formField=${holder.formField} value=$textFieldValue")

        // Keyed by the text and fieldTag, so selectedMillis is parsed again whenever the stored
        // text changes. It is null when the parse gives no date.
        var selectedMillis by remember(textFieldValue.text, fieldTag) {
            mutableStateOf(format.parse(textFieldValue.text))
        }
        var modalOpen by remember(fieldTag) { mutableStateOf(false) }

        FieldBoxLayout(
            modifier,
            FieldScopeAttrs.create(enabled = holder.isEnabled, error = holder.isError),
            // input; tapping it opens the date picker
            {
                // This input is tagged with fieldTag, while the other inputs use the
                // "text_input_edittext" resource id.
                var inputModifier = Modifier.fillMaxWidth().testTag(fieldTag)
                if (isEnabled && !holder.isReadOnly) {
                    // The tap detector is keyed by selectedMillis, so it restarts whenever the
                    // chosen date changes. It is added only when the field is enabled and not
                    // read-only.
                    inputModifier = inputModifier.pointerInput(selectedMillis) {
                        detectTapGestures { modalOpen = true }
                    }
                }
                val millis = selectedMillis
                // When a date was parsed, the input shows it formatted again. Otherwise it shows
                // the raw stored text. The empty value-change lambda means the keyboard cannot
                // edit it; only the picker can change it.
                InputField(
                    if (millis != null) TextFieldValue(format.format(millis)) else textFieldValue,
                    {},
                    inputModifier,
                    {
                        Text(
                            format.patternWithDelimiters.uppercase(Locale.ROOT),
                            Modifier.semantics { hideFromAccessibility() },
                        )
                    },
                )
                if (modalOpen) {
                    DatePickerModal(
                        selectedMillis,
                        { date ->
                            selectedMillis = date
                            // A null date from the picker clears selectedMillis but reports
                            // nothing, so the stored text stays as it was.
                            if (date != null) {
                                onValueChange(TextFieldValue(format.format(date)))
                            }
                            modalOpen = false
                        },
                        {
                            // Cancelling reports the current text again through
                            // onTextChangedEntry, which also marks formField focused.
                            onValueChange(textFieldValue)
                            modalOpen = false
                        },
                    )
                }
            },
            // label
            {
                Text(holder.label, Modifier.resourceId("tv_hint"))
            },
            // error
            {
                val message = holder.errorText()
                if (!message.isNullOrBlank()) {
                    SupportingText(
                        Modifier.semantics(mergeDescendants = true) { error(message) }.testTag(errorTag),
                    ) {
                        Text(message, Modifier.resourceId("tv_helper"))
                    }
                }
            },
        )
    }

    // -------------------------------------------------------------------------
    // Bottom sheets
    // -------------------------------------------------------------------------

    @Composable
    private fun SelectFieldModal(
        title: String,
        options: ImmutableList<String>,
        selected: String?,
        onDismiss: () -> Unit,
        onSelect: (String) -> Unit,
    ) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            dragHandle = { renderModalDismissEntry(onDismiss) },
        ) {
            // Colors are read once, outside the lazy list. Every row uses the accent for its text
            // and the text color at 15% alpha for its background.
            val accent = accentColor
            val highlight = textColor.copy(alpha = 0.15f)
            Text(
                title,
                Modifier.padding(16.dp),
                fontSize = TypeScaleTokens.textSize18,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 27.sp,
            )
            LazyColumn {
                // Keys join the index and the text, for example "0-Red". Repeated option strings
                // still get unique keys. Because the check is by equality, every copy of the
                // selected string is highlighted.
                itemsIndexed(options, key = { index, item -> "$index-$item" }) { _, item ->
                    val isSelected = item == selected
                    Text(
                        item,
                        Modifier
                            .fillMaxWidth()
                            .background(if (isSelected) highlight else Color.Transparent)
                            .clickable { onSelect(item) }
                            .padding(16.dp),
                        color = if (isSelected) accent else Color.Unspecified,
                    )
                }
            }
        }
    }

    @Composable
    private fun MultiSelectModal(
        title: String,
        options: ImmutableList<String>,
        selected: ImmutableList<String>,
        onDismiss: () -> Unit,
        onSelectionChange: (List<String>) -> Unit,
    ) {
        // Local set of checked options. It is reset from `selected` whenever the parent passes a
        // different list, and repeated entries collapse into one.
        var selectedOptions by remember(selected) { mutableStateOf(selected.toSet()) }

        ModalBottomSheet(
            onDismissRequest = onDismiss,
            dragHandle = { renderModalDismissEntry(onDismiss) },
        ) {
            Text(
                title,
                Modifier.padding(horizontal = 16.dp),
                fontSize = TypeScaleTokens.textSize18,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 27.sp,
            )
            LazyColumn(Modifier.padding(16.dp)) {
                items(options) { option ->
                    val isChecked = option in selectedOptions
                    Text(
                        option,
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Adding or removing from the set keeps insertion order. For
                                // example, with {a, b}, tapping c gives [a, b, c] and then tapping
                                // a gives [b, c]. Each toggle is reported at once and the sheet
                                // stays open.
                                selectedOptions = if (isChecked) selectedOptions - option else selectedOptions + option
                                onSelectionChange(selectedOptions.toList())
                            }
                            .padding(vertical = 12.dp),
                        color = if (isChecked) accentColor else Color.Unspecified,
                    )
                }
            }
        }
    }

    public companion object {
        /** A picker field's label. */
        @JvmStatic
        @Composable
        public fun renderFieldHintEntry(field: CustomField, @Suppress("UNUSED_PARAMETER") box: FieldBox) {
            // The FieldBox argument is accepted but not used. Only the label text is drawn.
            Text(field.label, Modifier.resourceId("tv_hint"))
        }

        /** The close button on a sheet's drag handle, which dismisses the sheet. */
        @JvmStatic
        @Composable
        public fun renderModalDismissEntry(onDismiss: () -> Unit) {
            SheetCloseButton(onClose = onDismiss)
        }

        /**
         * Remembers a [CustomFieldScope] for this field and renders [content] in it.
         * The scope is recreated only when the field changes.
         */
        @Composable
        public fun CustomField.create(
            content: @Composable CustomFieldScope.() -> Unit,
        ): CustomFieldScope {
            // The scope is remembered per field instance. content still runs on every composition,
            // and the same scope is returned to the caller.
            val scope = remember(this) { CustomFieldScope(this) }
            scope.content()
            return scope
        }
    }
}

/**
 * Used as the multi-select submit path, both for chip removal and for sheet changes. The scope
 * argument is not used.
 */
internal fun submitMultiSelect(
    f: MultiSelectField,
    onMultiSelect: (fieldId: String, values: List<String>) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: CustomFieldScope,
    selectedValues: ImmutableList<String>,
) {
    // An empty selection calls expand() on the field before the values are stored and reported.
    if (selectedValues.isEmpty()) {
        f.expand()
    }
    // The field is updated before onMultiSelect runs, so the callback sees the field with the new
    // values already in place.
    f.selectedValues = selectedValues
    onMultiSelect(f.id, selectedValues)
}

internal fun applySelection(
    f: SelectField,
    onSelect: (fieldId: String, value: String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: CustomFieldScope,
    value: String?,
) {
    // A null value, as sent when the sheet is dismissed with nothing picked, calls expand() first.
    // The value is then stored and reported either way.
    if (value == null) {
        f.expand()
    }
    f.selectedValue = value
    onSelect(f.id, value)
}

internal fun onTextChangedEntry(
    f: TextFieldHolder,
    onSelect: (fieldId: String, value: String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: CustomFieldScope,
    newValue: TextFieldValue,
) {
    // The order matters: formField is marked focused, then given the new value, and only then is
    // the caller told the text.
    f.formField.markFocused()
    f.formField.onValueChange(newValue)
    Timber.d("update formField=${f.formField} value=${f.formField.textFieldValue}")
    onSelect(f.id, newValue.text)
}

/**
 * Wraps the sheet's plain list in ImmutableList before passing it on to onOptionsSelected.
 */
internal fun submitSelectedListEntry(selected: List<String>, onOptionsSelected: (ImmutableList<String>) -> Unit) =
    onOptionsSelected(ImmutableList(selected))
