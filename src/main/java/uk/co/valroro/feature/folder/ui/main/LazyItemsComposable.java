/*
 * Adapts paging items plus a Function5 item-content lambda to the four-argument item lambda used
 * by lazy lists and grids. Compose passes the item scope, the item index, the Composer and change
 * flags. Variant 0 hands them to listItemEntry with a LazyItemScope, and any other variant hands
 * them to gridItemContentEntry with a LazyGridItemScope.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class LazyItemsComposable implements Function4 {
    public final int variant;
    public final LazyPagingItems items;
    public final Function5 content;

    public LazyItemsComposable(LazyPagingItems lazyPagingItems, Function5 function5, int variant) {
        this.variant = variant;
        this.items = lazyPagingItems;
        this.content = function5;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0:
                // The index in p2 and the flags in p4 are both unboxed here, so a null in either
                // throws before listItemEntry runs.
                FoldersScreenKt.listItemEntry(this.items, this.content, (LazyItemScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                FoldersScreenKt.gridItemContentEntry(this.items, this.content, (LazyGridItemScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
