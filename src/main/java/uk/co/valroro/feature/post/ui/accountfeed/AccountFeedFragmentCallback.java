/*
 * Zero-argument callback that calls one of four static AccountFeedFragment handlers with the
 * stored fragment, chosen by kind, and returns that handler's result: 0 navigateBack, 1
 * openSettings, 2 openEditProfile, anything else openMessages.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class AccountFeedFragmentCallback implements Function0 {
    public final AccountFeedFragment fragment;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public AccountFeedFragmentCallback(AccountFeedFragment accountFeedFragment, int kind) {
        this.kind = kind;
        this.fragment = accountFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountFeedFragment.navigateBack(this.fragment);
            case 1:
                return AccountFeedFragment.openSettings(this.fragment);
            case 2:
                return AccountFeedFragment.openEditProfile(this.fragment);
            // Any kind outside 0 to 2, including negatives, falls through to openMessages, so an
            // unknown value never throws here.
            default:
                return AccountFeedFragment.openMessages(this.fragment);
        }
    }
}
