/*
 * Wraps one of two activity calls as a no-argument Kotlin function so the call can be made later.
 * The kind value fixed at construction picks which call runs each time invoke is called.
 */
package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function0;

public final class ActivityActionFunction implements Function0 {
    public final int kind;
    public final SamlWebViewAuthFlowActivity activity;

    public ActivityActionFunction(SamlWebViewAuthFlowActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 returns the binding, and every other kind, not just 1, falls through to
        // createTokenMaybe.
        switch (this.kind) {
            case 0:
                return activity.createBinding();
            default:
                return activity.createTokenMaybe();
        }
    }
}
