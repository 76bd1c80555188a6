/*
 * Wraps a no-argument callback so it can fill a Composer-driven slot. When invoked, it forwards
 * the callback together with the Composer and the int to CustomFieldScope.renderModalDismissEntry.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopedComposable implements Function2 {
    public final int variant;
    public final Function0 content;

    public ScopedComposable(int variant, Function0 content) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Both branches make the identical call with identical arguments, so the value of variant
        // does not change behaviour.
        switch (variant) {
            case 0:
                CustomFieldScope.renderModalDismissEntry(content, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                CustomFieldScope.renderModalDismissEntry(content, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
