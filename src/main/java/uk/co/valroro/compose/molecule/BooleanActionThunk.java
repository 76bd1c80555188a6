package uk.co.valroro.compose.molecule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;

/* Click action passing a captured boolean to a callback; kind selects the handler. */
public final class BooleanActionThunk implements Function0 {
    public final int kind;
    public final boolean value;
    public final Function1 callback;

    /**
     * kind 0 reports a checkbox change and 1 goes to the form-field negated callback.
     * Any other value is a welcome-screen toggle.
     */
    public BooleanActionThunk(Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // value is fixed at construction, so every invocation passes the same boolean.
        switch (this.kind) {
            case 0:
                return CheckboxesKt.invokeCheckedChange(this.callback, this.value);
            case 1:
                return FormFields.invokeNegatedCallback(this.callback, this.value);
            default:
                return WelcomeScreenKt.onToggleClick(this.callback, this.value);
        }
    }
}
