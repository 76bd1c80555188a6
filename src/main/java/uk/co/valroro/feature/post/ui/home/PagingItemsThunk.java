/*
 * Binds a LazyPagingItems into a no-argument callback that retries it through the folder, group or
 * one-feed integration helper, or through the horizontal section helper.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

public final class PagingItemsThunk implements Function0 {
    public final LazyPagingItems items;
    public final int variant;

    public PagingItemsThunk(LazyPagingItems lazyPagingItems, int variant) {
        this.variant = variant;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 2 return whatever their helper returns; any other int calls retryItems and
        // returns Unit itself.
        switch (this.variant) {
            case 0:
                return FolderIntegration$Folder$1$1.retryAndRefreshItems(this.items);
            case 1:
                return GroupIntegration$Group$1$1.retryAndRefreshItems(this.items);
            case 2:
                return OneFeedIntegration$OneFeed$1$1.retryAndRefreshItems(this.items);
            default:
                HorizontalSectionWithPagingKt.retryItems(this.items);
                return kotlin.Unit.INSTANCE;
        }
    }
}
