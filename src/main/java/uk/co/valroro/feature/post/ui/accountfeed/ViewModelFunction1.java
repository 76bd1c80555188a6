/*
 * Wraps an AccountFeedScreenViewModelImpl as a Function1 over three result types: index 0 handles
 * a String, index 1 an Account and any other index a Page. Each is passed with the view model to a
 * static handler, and that handler's result is returned. ViewModelApplyListener indexes 0 and 1
 * take instances of this class as their captured object.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.lib.pagination.domain.Page;

public final class ViewModelFunction1 implements Function1 {
    public final int caseIndex;

    public final AccountFeedScreenViewModelImpl viewModel;

    public ViewModelFunction1(AccountFeedScreenViewModelImpl accountFeedScreenViewModelImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = accountFeedScreenViewModelImpl;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.caseIndex;
        AccountFeedScreenViewModelImpl accountFeedScreenViewModelImpl = this.viewModel;
        // Each cast matches its index, so an argument of another type throws ClassCastException
        // before the handler runs.
        switch (i) {
            case 0:
                return AccountFeedScreenViewModelImpl.handleStringResult(accountFeedScreenViewModelImpl, (String) argument);
            case 1:
                return AccountFeedScreenViewModelImpl.handleAccountResult(accountFeedScreenViewModelImpl, (Account) argument);
            default:
                return AccountFeedScreenViewModelImpl.handlePageResult(accountFeedScreenViewModelImpl, (Page) argument);
        }
    }
}
