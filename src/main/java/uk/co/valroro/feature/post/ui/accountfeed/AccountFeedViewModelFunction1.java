/*
 * Wraps an AccountFeedViewModel as a Kotlin Function1 so that one class can stand in for ten
 * different callbacks on it. caseIndex is fixed in the constructor. Each invoke casts the argument
 * to the type the chosen static forwarder expects and returns whatever that forwarder returns.
 * ViewModelApplyListener index 3 takes an instance of this class as its captured object.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.BadgesResponse;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class AccountFeedViewModelFunction1 implements Function1 {
    public final int caseIndex;

    /**
     * Shared by all ten cases: each forwarder receives it as its first argument, followed by the
     * cast input.
     */
    public final AccountFeedViewModel viewModel;

    public AccountFeedViewModelFunction1(AccountFeedViewModel accountFeedViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = accountFeedViewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.caseIndex;
        AccountFeedViewModel accountFeedViewModel = this.viewModel;
        // Cases 0 and 4 both take a List, and cases 3, 5 and 7 all take a Throwable, so the index,
        // not the argument type, decides which forwarder runs.
        switch (i) {
            case 0:
                return AccountFeedViewModel.filterOwnPostsForward(accountFeedViewModel, (List) argument);
            case 1:
                return AccountFeedViewModel.showUploadStartedForward(accountFeedViewModel, (Disposable) argument);
            case 2:
                return AccountFeedViewModel.updateUploadProgressForward(accountFeedViewModel, (UploadFileStatus) argument);
            case 3:
                return AccountFeedViewModel.handleUploadErrorForward(accountFeedViewModel, (Throwable) argument);
            case 4:
                return AccountFeedViewModel.setHasPostsForward(accountFeedViewModel, (List) argument);
            case 5:
                return AccountFeedViewModel.handleUserFieldsErrorForward(accountFeedViewModel, (Throwable) argument);
            case 6:
                return AccountFeedViewModel.buildAccountPostsForward(accountFeedViewModel, (Account) argument);
            case 7:
                return AccountFeedViewModel.handleAccountLoadErrorForward(accountFeedViewModel, (Throwable) argument);
            case 8:
                return AccountFeedViewModel.handleAccountLoadedForward(accountFeedViewModel, (Account) argument);
            // Any index outside 0 to 8 lands here and needs a BadgesResponse argument.
            default:
                return AccountFeedViewModel.forwardBadgesResponse(accountFeedViewModel, (BadgesResponse) argument);
        }
    }
}
