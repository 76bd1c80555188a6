/*
 * Zero-argument callback bound to a LegacyAccountFeedImplementation that forwards to one of four
 * handlers by kind and returns the handler's result: 0 onRefreshRequested, 1 onBackRequested, 2
 * onRetryRequested, any other value onDismissRequested.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class LegacyAccountFeedCallback implements Function0 {
    /**
     * The instance every handler receives; together with kind it is the callback's only state.
     */
    public final LegacyAccountFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyAccountFeedCallback(LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyAccountFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LegacyAccountFeedImplementation.onRefreshRequested(this.implementation);
            case 1:
                return LegacyAccountFeedImplementation.onBackRequested(this.implementation);
            case 2:
                return LegacyAccountFeedImplementation.onRetryRequested(this.implementation);
            // Values outside 0 to 2 dismiss, so a wrong kind dismisses rather than throwing.
            default:
                return LegacyAccountFeedImplementation.onDismissRequested(this.implementation);
        }
    }
}
