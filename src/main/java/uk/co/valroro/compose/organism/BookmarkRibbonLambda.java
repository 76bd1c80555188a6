/*
 * Holds one long value and, when invoked with a BoxScope, a Painter, a Composer and an Integer,
 * draws an image through one of two functions. The stored long always goes first, followed by the
 * four invoke arguments in their original order.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;

public final class BookmarkRibbonLambda implements Function4 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final long packedValue;

    public BookmarkRibbonLambda(long packedValue, int variant) {
        this.variant = variant;
        this.packedValue = packedValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variant 0 calls tintedImage; any other value calls ribbonImage.
        switch (this.variant) {
            case 0:
                BoxScope boxScope = (BoxScope) obj;
                Painter painter = (Painter) obj2;
                Composer composer = (Composer) obj3;
                int changed = ((Integer) obj4).intValue();
                BadgeKt.tintedImage(this.packedValue, boxScope, painter, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                // This branch casts inline but keeps the same argument order as case 0, so a wrong
                // type still throws ClassCastException before ribbonImage runs.
                BookmarkRibbonKt.ribbonImage(this.packedValue, (BoxScope) obj, (Painter) obj2, (Composer) obj3, ((Integer) obj4).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
