/*
 * Turns the navigation events and the paging items into a five-argument Kotlin function used as
 * per-item content of a lazy grid or list. It is called with the item scope, the item index, the
 * UiFolderEntity, the Composer and a changed-flags integer. It forwards these, with the captured
 * values, to a FoldersScreenKt item entry chosen by kind.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function5;

public final class FolderItemContent  implements Function5 {
    public final int kind;
public FolderItemContent(FoldersScreenNavEvents foldersScreenNavEvents, LazyPagingItems lazyPagingItems, int kind) {
        this.kind = kind;
        this.navEvents = foldersScreenNavEvents;
        this.pagingItems = lazyPagingItems;
    }
    public final FoldersScreenNavEvents navEvents;
    public final LazyPagingItems pagingItems;
        @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Kind 0 expects a LazyGridItemScope and uses the grid entry; every other kind expects a
        // LazyItemScope and uses the list entry. The index must be the second argument and the
        // entity the third, or the casts fail.
        switch (this.kind) {
            case 0:
                
        FoldersScreenKt.gridItemWithEventsEntry(
            this.navEvents,
            this.pagingItems,
            (LazyGridItemScope) obj,
            ((Integer) obj2).intValue(),
            (UiFolderEntity) obj3,
            (Composer) obj4,
            ((Integer) obj5).intValue()
        );
                return kotlin.Unit.INSTANCE;
            default:
                
        FoldersScreenKt.listItemWithEvents(
            this.navEvents,
            this.pagingItems,
            (LazyItemScope) obj,
            ((Integer) obj2).intValue(),
            (UiFolderEntity) obj3,
            (Composer) obj4,
            ((Integer) obj5).intValue()
        );
                return kotlin.Unit.INSTANCE;
            }
    }
}
