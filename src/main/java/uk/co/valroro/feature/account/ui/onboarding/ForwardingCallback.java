/*
 * A one-argument callback that forwards its value either to a DisplayNameField or to a
 * WalkthroughFragment. The variant fixes both the target's type and the action taken.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function1 {
    public final int variant;
    public final Object target;

    public ForwardingCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                // Returns the field's validation result instead of Unit, so this variant works as
                // a predicate over the String.
                return ((DisplayNameField) target).isValidValue((String) p1);
            case 1:
                SetupAccountScreenKt.updateDisplayName((DisplayNameField) target, (TextFieldValue) p1);
                return kotlin.Unit.INSTANCE;
            // Every variant from 2 upward treats target as the fragment and the argument as a
            // String result.
            default:
                WalkthroughFragment.handleResult((WalkthroughFragment) target, (String) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
