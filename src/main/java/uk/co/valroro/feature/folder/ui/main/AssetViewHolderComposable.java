/*
 * Binds an AssetViewHolder, an Asset and its UiAsset into a Compose content lambda that takes a
 * Composer and an int of change flags. Variant 0 forwards to renderThemedContent and any other
 * value to renderClickableCell, passing the captured values first and the Compose arguments after
 * them.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.folder.domain.Asset;

public final class AssetViewHolderComposable implements Function2 {
    public final int variant;
    public final AssetViewHolder viewHolder;
    public final Asset asset;
    public final UiAsset uiAsset;

    public AssetViewHolderComposable(AssetViewHolder assetViewHolder, Asset asset, UiAsset uiAsset, int variant) {
        this.variant = variant;
        this.viewHolder = assetViewHolder;
        this.asset = asset;
        this.uiAsset = uiAsset;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p2 arrives boxed and is unboxed here, so a null second argument would throw
                // NullPointerException before the holder method runs.
                AssetViewHolder.renderThemedContent(this.viewHolder, this.asset, this.uiAsset, (Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            default:
                AssetViewHolder.renderClickableCell(this.viewHolder, this.asset, this.uiAsset, (Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
