/*
 * Captures one String and, on invoke, returns the result of passing it to
 * PaywallDialogKt.identityObject or, for kind 1 only, LivestreamTextFieldKt.createTextState.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several lambdas that take a string, chosen by {@code kind}.
 */
public final class StringAction implements Function0 {
    public final int kind;
    public final String value;

    @Override
    public final Object invoke() {
        // Kind 0 and the default both call identityObject, so only kind 1 changes the result.
        switch (this.kind) {
            case 0:
                return PaywallDialogKt.identityObject(this.value);
            case 1:
                return LivestreamTextFieldKt.createTextState(this.value);
            default:
                return PaywallDialogKt.identityObject(this.value);
        }
    }

    public StringAction(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
