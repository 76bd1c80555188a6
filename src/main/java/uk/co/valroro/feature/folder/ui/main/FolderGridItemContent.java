/*
 * Wraps an error load state and the paging items as a three-argument Kotlin function that a lazy
 * grid or list calls with its item scope, the Composer and a changed-flags integer. invoke casts
 * those arguments and forwards them, with the two captured values, to a grid error item or a list
 * retry item in FoldersScreenKt, chosen by kind.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function3;

public final class FolderGridItemContent  implements Function3 {
    public final int kind;
/**
 * The constructor accepts only LoadState.Error, although the field holds the wider LoadState type.
 */
public FolderGridItemContent(LoadState.Error error, LazyPagingItems lazyPagingItems, int kind) {
        this.kind = kind;
        this.loadState = error;
        this.pagingItems = lazyPagingItems;
    }
    public final LoadState loadState;
    public final LazyPagingItems pagingItems;
        @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 0 and 1 behave the same and cast the first argument to LazyGridItemScope, so they
        // belong in a grid. Kind 2 and any other value cast it to LazyItemScope for a list. A
        // mismatched scope, or a third argument that is not an Integer, throws ClassCastException.
        switch (this.kind) {
            case 0:
                
                FoldersScreenKt.gridErrorItemEntry(
            this.loadState,
            this.pagingItems,
            (LazyGridItemScope) obj,
            (Composer) obj2,
            ((Integer) obj3).intValue()
        );
                return kotlin.Unit.INSTANCE;
            case 1:
                
        FoldersScreenKt.gridErrorItemEntry(
            this.loadState,
            this.pagingItems,
            (LazyGridItemScope) obj,
            (Composer) obj2,
            ((Integer) obj3).intValue()
        );
                return kotlin.Unit.INSTANCE;
            case 2:
                
        FoldersScreenKt.listRetryItemEntry(
            this.loadState,
            this.pagingItems,
            (LazyItemScope) obj,
            (Composer) obj2,
            ((Integer) obj3).intValue()
        );
                return kotlin.Unit.INSTANCE;
            default:
                
        FoldersScreenKt.listRetryItemEntry(
            this.loadState,
            this.pagingItems,
            (LazyItemScope) obj,
            (Composer) obj2,
            ((Integer) obj3).intValue()
        );
                return kotlin.Unit.INSTANCE;
            }
    }
}
