/*
 * Supplies FolderViewHolder's Compose content for one UiFolder as a two-argument lambda that takes
 * a Composer and an int of change flags. Variant 0 forwards to renderThemed and any other variant
 * to renderCell, each receiving the captured holder and folder ahead of the Compose arguments.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FolderViewHolderComposable implements Function2 {
    public final int variant;
    public final FolderViewHolder viewHolder;
    public final UiFolder folder;

    public FolderViewHolderComposable(FolderViewHolder folderViewHolder, UiFolder uiFolder, int variant) {
        this.variant = variant;
        this.viewHolder = folderViewHolder;
        this.folder = uiFolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // The boxed int in p2 is unboxed here, so it reaches renderThemed as a primitive.
                FolderViewHolder.renderThemed(this.viewHolder, this.folder, (Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            default:
                FolderViewHolder.renderCell(this.viewHolder, this.folder, (Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
