package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

/**
 * Lazy provider bound to one view model. The variant fixed at construction selects the feed, the
 * state or the source.
 */
public final class AccountFeedSupplier implements Function0 {
    public final int variant;
    public final AccountFeedViewModel viewModel;

    public AccountFeedSupplier(AccountFeedViewModel accountFeedViewModel, int variant) {
        this.variant = variant;
        this.viewModel = accountFeedViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        AccountFeedViewModel accountFeedViewModel = this.viewModel;
        switch (i) {
            case 0:
                return AccountFeedViewModel.provideFeed(accountFeedViewModel);
            case 1:
                return AccountFeedViewModel.provideState(accountFeedViewModel);
            // Every variant other than 0 and 1 falls through to the source.
            default:
                return AccountFeedViewModel.provideSource(accountFeedViewModel);
        }
    }
}
