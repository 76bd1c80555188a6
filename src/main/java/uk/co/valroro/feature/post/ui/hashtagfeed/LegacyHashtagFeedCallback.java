/*
 * Routes a one-argument callback to a LegacyHashtagFeedImplementation by kind. Kind 0 passes a
 * kotlin Result to onPostsResult, kind 1 reacts to paging load states, and any other kind reports
 * a feed view to analytics. Kind 1 and the default branch return Unit after their side effect.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.feed.analytics.FeedKey;
import uk.co.valroro.feature.feed.analytics.FeedType;
import uk.co.valroro.feature.feed.analytics.PostFeedView;

public final class LegacyHashtagFeedCallback implements Function1 {
    // Selects which feed callback the call is routed to.
    public final int kind;
    public final LegacyHashtagFeedImplementation implementation;

    public LegacyHashtagFeedCallback(LegacyHashtagFeedImplementation legacyHashtagFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyHashtagFeedImplementation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyHashtagFeedImplementation.onPostsResult(this.implementation, (Result) obj);
            case 1:
                // The refresh spinner shows only while the refresh state is Loading, so it stops
                // on both NotLoading and Error.
                this.implementation.getBinding().swipeRefreshLayout.setRefreshing(((CombinedLoadStates) obj).getRefresh() instanceof LoadState.Loading);
                return Unit.INSTANCE;
            default:
                // The String argument is passed as the first PostFeedView argument, tagged as a
                // hashtag feed and keyed by the view model's current hashtag.
                this.implementation.getAnalyticsClient().send(new PostFeedView((String) obj, FeedType.HASHTAG, new FeedKey.HashTag(this.implementation.getViewModel().getHashtag())));
                return Unit.INSTANCE;
        }
    }
}
