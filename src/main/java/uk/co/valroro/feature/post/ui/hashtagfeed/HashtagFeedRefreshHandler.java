/*
 * Serves two roles through one stored target. As an RxJava Function it maps each value through
 * HashtagFeedScreenViewModelImpl.applyMapper, with the target as a HashtagFeedViewModelLambda. As
 * a swipe-to-refresh listener it passes the target, as a PostPagingDataAdapter, to
 * LegacyHashtagFeedImplementation.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;

public final class HashtagFeedRefreshHandler implements Function, SwipeRefreshLayout.OnRefreshListener {
    // Either a mapping lambda (for apply) or a paging adapter (for onRefresh).
    public final Object target;

    public HashtagFeedRefreshHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        return HashtagFeedScreenViewModelImpl.applyMapper((HashtagFeedViewModelLambda) this.target, obj);
    }

    @Override
    public void onRefresh() {
        LegacyHashtagFeedImplementation.postObserver$lambda$8((PostPagingDataAdapter) this.target);
    }
}
