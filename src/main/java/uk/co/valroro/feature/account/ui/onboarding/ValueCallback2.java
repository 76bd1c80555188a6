/*
 * Wraps a one-argument callback so it can be fed a List, a TextFieldValue or a Uri. The variant
 * chooses which adapter in CustomFieldScopeKt, DisplayNameFieldKt or SetupAccountScreenKt receives
 * the value together with the wrapped callback.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.net.Uri;

import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ValueCallback2 implements Function1 {
    public final int variant;
    public final Function1 callback;

    public ValueCallback2(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        // Argument order differs between branches: submitSelectedListEntry takes the list before
        // the callback, while the other two take the callback first.
        switch (variant) {
            case 0:
                CustomFieldScopeKt.submitSelectedListEntry((List) p1, callback);
                return kotlin.Unit.INSTANCE;
            case 1:
                DisplayNameFieldKt.notifyValueChangedAdapter(callback, (TextFieldValue) p1);
                return kotlin.Unit.INSTANCE;
            default:
                SetupAccountScreenKt.invokeUriCallbackEntry(callback, (Uri) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
