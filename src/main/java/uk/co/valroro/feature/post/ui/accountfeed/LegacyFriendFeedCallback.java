/*
 * Zero-argument callback bound to a LegacyFriendFeedImplementation. Kind 0 calls
 * onRefreshRequested and any other kind calls onRetryRequested; both get the stored
 * implementation, and the handler's result is returned.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class LegacyFriendFeedCallback implements Function0 {
    public final LegacyFriendFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyFriendFeedCallback(LegacyFriendFeedImplementation legacyFriendFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyFriendFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LegacyFriendFeedImplementation.onRefreshRequested(this.implementation);
            // Any value other than 0, including negatives, retries.
            default:
                return LegacyFriendFeedImplementation.onRetryRequested(this.implementation);
        }
    }
}
