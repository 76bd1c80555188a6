/*
 * A two-argument callback bound to the setup account view model. It takes a String key first, then
 * either a text value or a list of values for that key, and forwards both to the matching
 * SetupAccountScreenKt handler.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ViewModelPairCallback implements Function2 {
    public final int variant;
    public final SetupAccountScreenViewModel viewModel;

    public ViewModelPairCallback(SetupAccountScreenViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The key is cast before the switch, so a non-String first argument throws
        // ClassCastException whatever the variant.
        String key = (String) p1;
        switch (variant) {
            case 0:
                {
                    String stringValue = (String) p2;
                    SetupAccountScreenKt.onFieldTextChanged(viewModel, key, stringValue);
                    return kotlin.Unit.INSTANCE;
                }
            // Every variant other than 0 expects a List as the second argument and sends it to
            // onCustomFieldListChanged.
            default:
                {
                    List values = (List) p2;
                    SetupAccountScreenKt.onCustomFieldListChanged(viewModel, key, values);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
