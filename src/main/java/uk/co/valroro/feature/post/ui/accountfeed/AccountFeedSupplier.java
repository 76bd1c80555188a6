package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback bound to one view model. The variant fixed at construction selects the avatar upload's
 * completion (clear the account cache and reload), the shown badge's reset or the upload error's
 * reset.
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
                accountFeedViewModel.clearCacheAndReload();
                return Unit.INSTANCE;
            case 1:
                accountFeedViewModel.showBadge().postValue(new AccountFeedViewModel.OnShowBadge());
                return Unit.INSTANCE;
            // Every variant other than 0 and 1 falls through to the upload error's reset.
            default:
                accountFeedViewModel.uploadingAvatar().postValue(new AccountFeedViewModel.OnImageUpload());
                return Unit.INSTANCE;
        }
    }
}
