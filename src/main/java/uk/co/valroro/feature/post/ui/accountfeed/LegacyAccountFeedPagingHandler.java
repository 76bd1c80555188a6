/*
 * One-argument handler that ties a PageElementPagingAdapter to a LegacyAccountFeedImplementation
 * and forwards paging events by kind. Kind 0 sets up the load state footer from a
 * LoadStateAdapterFactory, 1 handles a loaded bookmark, 2 reacts to combined load states, and any
 * other value submits PagingData. Both objects are captured once and passed with the argument on
 * each call.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class LegacyAccountFeedPagingHandler implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int kind;
    public final PageElementPagingAdapter adapter;
    public final LegacyAccountFeedImplementation implementation;

    public LegacyAccountFeedPagingHandler(PageElementPagingAdapter pageElementPagingAdapter, LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.adapter = pageElementPagingAdapter;
        this.implementation = legacyAccountFeedImplementation;
    }

    /**
     * Fixes kind at 2 and takes its parameters in reverse order; otherwise it matches the
     * three-argument constructor called with kind 2.
     */
    public LegacyAccountFeedPagingHandler(LegacyAccountFeedImplementation legacyAccountFeedImplementation, PageElementPagingAdapter pageElementPagingAdapter) {
        this.kind = 2;
        this.implementation = legacyAccountFeedImplementation;
        this.adapter = pageElementPagingAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyAccountFeedImplementation.setupLoadStateFooter(this.adapter, this.implementation, (LoadStateAdapterFactory) obj);
            case 1:
                return LegacyAccountFeedImplementation.onBookmarkLoaded(this.adapter, this.implementation, (BookmarkViewModel.OnBookmarkLoaded) obj);
            case 2:
                // Unlike the other kinds, this handler takes the implementation before the
                // adapter, matching onAdapterLoadStates' parameter order.
                return LegacyAccountFeedImplementation.onAdapterLoadStates(this.implementation, this.adapter, (CombinedLoadStates) obj);
            default:
                return LegacyAccountFeedImplementation.submitPagingData(this.adapter, this.implementation, (PagingData) obj);
        }
    }
}
