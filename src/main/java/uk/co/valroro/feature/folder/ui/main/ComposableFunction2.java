/*
 * Holds two untyped captured values and, when Compose calls it with a Composer and a change-flag
 * int, casts them according to the variant and forwards them. Variant 0 treats them as an
 * ImageVector and an Asset for renderHorizontalCell, and any other variant treats both as
 * Modifiers for bookmarkLoadingButtonEntry.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.folder.domain.Asset;

public final class ComposableFunction2 implements Function2 {
    public final int variant;
    /**
     * Typed only as Object, so the constructor accepts anything; a value of the wrong type for the
     * chosen variant fails with ClassCastException at invoke, not at construction.
     */
    public final Object first;
    public final Object second;

    public ComposableFunction2(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                AssetCellKt.renderHorizontalCell((ImageVector) this.first, (Asset) this.second, (Composer) p1, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                FoldersScreenKt.bookmarkLoadingButtonEntry((Modifier) this.first, (Modifier) this.second, (Composer) p1, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
