/*
 * Binds an AccountFeedScreenViewModelImpl to a no-argument action. Index 0 runs the prepare action
 * and any other index runs runDefaultAction, each taking the view model and returning its own
 * result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class PrepareFunction0 implements Function0 {
    public final int caseIndex;

    public final AccountFeedScreenViewModelImpl viewModel;

    public PrepareFunction0(AccountFeedScreenViewModelImpl accountFeedScreenViewModelImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = accountFeedScreenViewModelImpl;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        AccountFeedScreenViewModelImpl accountFeedScreenViewModelImpl = this.viewModel;
        switch (i) {
            case 0:
                // Unlike the default case, this call goes to a separate class and passes the view
                // model as its argument.
                return AccountFeedScreenViewModelImpl$prepare$2.runPrepareAction(accountFeedScreenViewModelImpl);
            default:
                return AccountFeedScreenViewModelImpl.runDefaultAction(accountFeedScreenViewModelImpl);
        }
    }
}
