/*
 * Two-argument function whose captured target has a different type per kind: LazyPagingItems for
 * 0, AccountFeedScreenViewModelImpl for 1, and Action otherwise. invoke() casts the target and
 * both arguments to match, so the constructor's target must agree with kind or the call throws
 * ClassCastException.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.ActionWithResult1;

public final class FeedScreenComposeHandler implements Function2 {
    // Selects which handler invoke() forwards to.
    public final int kind;
    /**
     * Stored as Object and cast only inside invoke(), so a mismatch shows up at call time, not at
     * construction.
     */
    public final Object target;

    public FeedScreenComposeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AccountFeedScreenKt.onPagingItemToggled((LazyPagingItems) this.target, (String) obj, (Boolean) obj2);
            case 1:
                return AccountFeedScreenViewModelImpl.runActionWithText((AccountFeedScreenViewModelImpl) this.target, (ActionWithResult1) obj, (String) obj2);
            default:
                return FriendFeedScreenKt.renderActionButton((Action) this.target, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
