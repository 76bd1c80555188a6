/*
 * Defers an item click on a RecyclerView holder into a parameterless Kotlin callback. Variant 0
 * casts the holder and item to AssetViewHolder and Asset for dispatchItemClick, and any other
 * variant casts them to FolderViewHolder and UiFolder for invokeItemClick. Because both are stored
 * as broad types, a mismatch with the variant shows up as ClassCastException only on invoke.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.domain.Asset;

public final class ViewHolderThunk implements Function0 {
    public final int variant;
    public final RecyclerView.ViewHolder viewHolder;
    public final Object item;

    public ViewHolderThunk(RecyclerView.ViewHolder viewHolder, Object item, int variant) {
        this.variant = variant;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AssetViewHolder.dispatchItemClick((AssetViewHolder) this.viewHolder, (Asset) this.item);
                return Unit.INSTANCE;
            default:
                FolderViewHolder.invokeItemClick((FolderViewHolder) this.viewHolder, (UiFolder) this.item);
                return Unit.INSTANCE;
        }
    }
}
