/*
 * Serves as the per-item content lambda of a lazy list backed by LazyPagingItems, taking the item
 * scope, the index, a Composer and a changed int. Index 0 renders the account feed item and any
 * other index the friend feed item. Both targets receive the paging items first and return Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function4;

public final class LazyItemFunction4 implements Function4 {
    public final int caseIndex;

    public final LazyPagingItems items;

    public LazyItemFunction4(LazyPagingItems lazyPagingItems, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = lazyPagingItems;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        // The second argument is the item position; the targets take it after the scope, in the
        // order items, scope, index, composer, changed.
        int intValue = ((Integer) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (this.caseIndex) {
            case 0:
                AccountFeedScreenKt.feedItemContent(this.items, lazyItemScope, intValue, composer, changed); return kotlin.Unit.INSTANCE;
            default:
                FriendFeedScreenKt.feedItem(this.items, lazyItemScope, intValue, composer, changed); return kotlin.Unit.INSTANCE;
        }
    }
}
