/*
 * Bundles the success-state inputs of the folders screen into a two-argument Kotlin function of
 * the Composer. It re-runs one of two FoldersScreenKt composables with the same captured modifier,
 * state, paging items, navigation events, padding and folder-click callback. No kind is passed in:
 * each constructor fixes its own, so the argument order at the call site decides which composable
 * restarts.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FoldersScreenSuccessContent  implements Function2 {
    public final int kind;
/**
 * Modifier-first order sets kind 0, which restarts FoldersSuccessContent.
 */
public FoldersScreenSuccessContent(Modifier modifier, FoldersScreenViewModel.FolderState.Success success, LazyPagingItems lazyPagingItems, FoldersScreenNavEvents foldersScreenNavEvents, PaddingValues paddingValues, Function1 function1, int rowCount, int columnCount) {
        this.kind = 0;
        this.modifier = modifier;
        this.folderState = success;
        this.pagingItems = lazyPagingItems;
        this.navEvents = foldersScreenNavEvents;
        this.paddingValues = paddingValues;
        this.onFolderClick = function1;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Same values with the navigation events moved to the front; this order sets kind 1, which
     * restarts FoldersListView.
     */
    public FoldersScreenSuccessContent(FoldersScreenNavEvents foldersScreenNavEvents, Modifier modifier, FoldersScreenViewModel.FolderState.Success success, LazyPagingItems lazyPagingItems, PaddingValues paddingValues, Function1 function1, int rowCount, int columnCount) {
        this.kind = 1;
        this.navEvents = foldersScreenNavEvents;
        this.modifier = modifier;
        this.folderState = success;
        this.pagingItems = lazyPagingItems;
        this.paddingValues = paddingValues;
        this.onFolderClick = function1;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
    public final Modifier modifier;
    public final FoldersScreenViewModel.FolderState.Success folderState;
    public final LazyPagingItems pagingItems;
    public final FoldersScreenNavEvents navEvents;
    public final PaddingValues paddingValues;
    public final Function1 onFolderClick;
    public final int rowCount;
    public final int columnCount;
        @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass rowCount, with bit 0 set, through updateChangedFlags as the
        // changed-flags value, and columnCount as the last argument. For example, rowCount 4 is
        // passed as 5. The second invoke argument is never read.
        switch (this.kind) {
            case 0:
                
        FoldersScreenKt.FoldersSuccessContent(
            this.modifier,
            this.folderState,
            this.pagingItems,
            this.navEvents,
            this.paddingValues,
            this.onFolderClick,
            (Composer) obj,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.rowCount | 1),
            this.columnCount
        );
        return kotlin.Unit.INSTANCE;
            default:
                
        FoldersScreenKt.FoldersListView(
            this.navEvents,
            this.modifier,
            this.folderState,
            this.pagingItems,
            this.paddingValues,
            this.onFolderClick,
            (Composer) obj,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.rowCount | 1),
            this.columnCount
        );
        return kotlin.Unit.INSTANCE;
            }
    }
}
