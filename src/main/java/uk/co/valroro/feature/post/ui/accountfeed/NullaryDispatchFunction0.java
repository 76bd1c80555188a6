/*
 * Wraps a Function0 in another Function0, with caseIndex choosing among ten static helpers spread
 * over the account feed, bookmarks, friend feed, member badges, fields and stats code. Each case
 * passes the captured callback unchanged and returns the helper's result. The wrapper keeps no
 * state beyond the index and the callback.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class NullaryDispatchFunction0 implements Function0 {
    public final int caseIndex;

    /**
     * The only captured value; every case receives this same callback.
     */
    public final Function0 callback;

    public NullaryDispatchFunction0(int caseIndex, Function0 function0) {
        this.caseIndex = caseIndex;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.invokeFirstCallback(function0);
            case 1:
                return AccountFeedScreenKt.invokeSecondCallback(function0);
            case 2:
                return BookmarksRowKt.invokeBookmarkCallback(function0);
            case 3:
                return FriendFeedScreenKt.invokeFirstCallback(function0);
            case 4:
                return FriendFeedScreenKt.invokeSecondCallback(function0);
            case 5:
                return FriendFeedScreenKt.invokeThirdCallback(function0);
            case 6:
                return MemberBadgesRowKt.runCallback(function0);
            case 7:
                return MemberFieldsRowKt.invokeClickCallback(function0);
            case 8:
                return MemberStatsKt.invokeStatCallback(function0);
            // Any index other than 0 to 8 runs invokeOtherStatCallback, so an out-of-range index
            // still calls a helper instead of failing.
            default:
                return MemberStatsKt.invokeOtherStatCallback(function0);
        }
    }
}
