/*
 * Serves two interfaces. As an RxJava Function it forwards each input to one of nine view model
 * helpers; as a SwipeRefreshLayout listener it triggers a refresh on a legacy feed. caseIndex and
 * the untyped captured object decide both paths. apply sends any index from 8 up to the friend
 * feed observable mapper, and onRefresh sends any index but 9 to the friend feed refresh.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.music.data.SwitchFunction1;

public final class ViewModelApplyListener implements Function, SwipeRefreshLayout.OnRefreshListener {
    public final int caseIndex;

    /**
     * Cast in each branch to the type its target needs, such as ViewModelFunction1,
     * SwitchFunction1 or a legacy feed, so its type must match the index.
     */
    public final Object captured;

    public ViewModelApplyListener(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public Object apply(Object input) {
        // Every helper gets the captured object first and the raw input second, and its return
        // value becomes the Rx result.
        int i = this.caseIndex;
        Object captured = this.captured;
        switch (i) {
            case 0:
                return AccountFeedScreenViewModelImpl.applyFirstFunction((ViewModelFunction1) captured, input);
            case 1:
                return AccountFeedScreenViewModelImpl.applySecondFunction((ViewModelFunction1) captured, input);
            case 2:
                return AccountFeedViewModel.applyCompletableForward((SwitchFunction1) captured, input);
            case 3:
                return AccountFeedViewModel.applyListFunctionForward((AccountFeedViewModelFunction1) captured, input);
            case 4:
                return AccountFeedViewModel.applyObservableForward((SwitchFunction1) captured, input);
            case 5:
                return FriendFeedScreenViewModelImpl.applyPageHandler((ViewModelPageHandler) captured, input);
            case 6:
                return FriendFeedViewModel.applySingleMapper((FriendFeedViewModelResultHandler) captured, input);
            case 7:
                return FriendFeedViewModel.applyHeaderMapper((SwitchFunction1) captured, input);
            default:
                return FriendFeedViewModel.applyObservableMapper((FriendFeedViewModelResultHandler) captured, input);
        }
    }

    @Override
    public void onRefresh() {
        switch (this.caseIndex) {
            case 9:
                LegacyAccountFeedImplementation.onRefreshRequested((LegacyAccountFeedImplementation) this.captured);
                return;
            // Any index other than 9, including the indexes apply uses, lands here and needs a
            // LegacyFriendFeedImplementation.
            default:
                LegacyFriendFeedImplementation.refreshFeedRef((LegacyFriendFeedImplementation) this.captured);
                return;
        }
    }
}
