/*
 * Serves as the scoped content lambda for five FoldersScreenKt composables, each taking two
 * captured values, a receiver scope, a Composer and a change-flag int. p1 is the scope Compose
 * supplies: top app bar actions, a lazy grid or list item, or a box with constraints. The variant
 * decides both which function runs and how first, second and p1 are cast.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.image.domain.Image;

public final class FoldersScreenComposable implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;

    public FoldersScreenComposable(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Variants 0 to 3 map one to one, and anything else, 4 included, goes to boxItem, where
        // first is itself a BoxWithConstraintsScope and second a composable Function2.
        switch (this.variant) {
            case 0:
                FoldersScreenKt.centerAlignedTopAppBarContentEntry((FoldersScreenNavEvents) this.first, (FoldersScreenViewModel.BookmarkState) this.second, (TopAppBarActions) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                // The grid header takes a single Folder in second, while the list header in case 2
                // takes the whole FolderState.Success.
                FoldersScreenKt.gridHeaderEntry((PaddingValues) this.first, (Folder) this.second, (LazyGridItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                FoldersScreenKt.listHeaderEntry((PaddingValues) this.first, (FoldersScreenViewModel.FolderState.Success) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                FoldersScreenKt.imageHeader((Density) this.first, (Image) this.second, (BoxWithConstraintsScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                FoldersScreenKt.boxItem((BoxWithConstraintsScope) this.first, (Function2) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
