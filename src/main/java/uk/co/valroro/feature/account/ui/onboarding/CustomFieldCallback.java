/*
 * Turns a one-argument value callback from a custom field widget into a call on
 * CustomFieldScopeKt, passing along the field, the outer two-argument onValueChange and the scope.
 * The variant decides both the expected argument type and which subtype the field must be. Variant
 * 0 takes an ImmutableList for a multi-select field, variant 1 a String for a select field, and
 * any other value a TextFieldValue for a text field.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class CustomFieldCallback implements Function1 {
    public final int variant;
    /**
     * Declared as CustomField but cast to MultiSelectField, SelectField or TextFieldHolder
     * depending on variant. Whoever calls the constructor must pair the field with the right
     * variant, or invoke throws ClassCastException.
     */
    public final CustomField field;
    public final Function2 onValueChange;
    public final CustomFieldScope scope;

    public CustomFieldCallback(CustomField field, Function2 onValueChange, CustomFieldScope scope, int variant) {
        this.variant = variant;
        this.field = field;
        this.onValueChange = onValueChange;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                {
                    ImmutableList list = (ImmutableList) p1;
                    CustomFieldScopeKt.submitMultiSelect((MultiSelectField) field, onValueChange, scope, list);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    String value = (String) p1;
                    CustomFieldScopeKt.applySelection((SelectField) field, onValueChange, scope, value);
                    return kotlin.Unit.INSTANCE;
                }
            // Every variant other than 0 or 1 is handled as text input.
            default:
                {
                    TextFieldValue value = (TextFieldValue) p1;
                    CustomFieldScopeKt.onTextChangedEntry((TextFieldHolder) field, onValueChange, scope, value);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
