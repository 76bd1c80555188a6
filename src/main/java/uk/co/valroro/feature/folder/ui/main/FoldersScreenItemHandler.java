package uk.co.valroro.feature.folder.ui.main;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Asset;

/**
 * Receives an Asset, together with the captured nav events and paging items. Variant 0 calls
 * openAsset, and so does any other value (the grid and list share that body).
 */
public final class FoldersScreenItemHandler implements Function1 {
    public final int variant;
    public final FoldersScreenNavEvents navEvents;
    public final LazyPagingItems items;

    public FoldersScreenItemHandler(FoldersScreenNavEvents foldersScreenNavEvents, LazyPagingItems lazyPagingItems, int variant) {
        this.variant = variant;
        this.navEvents = foldersScreenNavEvents;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                FoldersScreenKt.openAsset(this.navEvents, this.items, (Asset) p1);
                return kotlin.Unit.INSTANCE;
            default:
                FoldersScreenKt.openAsset(this.navEvents, this.items, (Asset) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
