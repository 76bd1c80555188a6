/*
 * Captures everything needed to redraw a folder header and exposes it as a two-argument Kotlin
 * function of the Composer and a second value that is never read. Calling it re-invokes
 * FoldersScreenKt.FolderHeader with the stored modifier, padding, folder and two integers, so the
 * header restarts with the same inputs.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderPaddingContent  implements Function2 {
    public final int kind;
/**
 * itemIndex and itemCount are not used as positions here. itemIndex becomes FolderHeader's
 * changed-flags value and itemCount its trailing integer argument.
 */
public FolderPaddingContent(Modifier modifier, PaddingValues paddingValues, Folder folder, int itemIndex, int itemCount, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.folder = folder;
        this.itemIndex = itemIndex;
        this.itemCount = itemCount;
    }
    public final Modifier modifier;
    public final PaddingValues paddingValues;
    public final Folder folder;
    public final int itemIndex;
    public final int itemCount;
        @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds recompose FolderHeader with identical captured arguments (its early return
        // and its end each restart it).
        switch (this.kind) {
            case 0:
                
        // itemIndex gets bit 0 set before updateChangedFlags: a stored 6 is passed as 7, and an
        // odd value such as 5 is unchanged.
        FoldersScreenKt.FolderHeader(
            this.modifier,
            this.paddingValues,
            this.folder,
            (Composer) obj,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.itemIndex | 1),
            this.itemCount
        );
        return kotlin.Unit.INSTANCE;
            default:
                
        FoldersScreenKt.FolderHeader(
            this.modifier,
            this.paddingValues,
            this.folder,
            (Composer) obj,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.itemIndex | 1),
            this.itemCount
        );
        return kotlin.Unit.INSTANCE;
            }
    }
}
