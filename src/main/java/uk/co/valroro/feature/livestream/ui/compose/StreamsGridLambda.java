/*
 * Serves as the content block of a lazy grid. When the grid calls it with a LazyGridScope, it adds
 * the stored items through one of two weighted item helpers: the horizontal one for variant 0 and
 * the vertical one for any other variant. Each helper gets the same items, key and content-type
 * functions, weight, content and changed flags.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class StreamsGridLambda implements Function1 {
    // Selects which grid content this instance emits.
    public final int variant;
    public final Function4 content;
    public final int changed;
    public final Function1 key;
    /**
     * A float weight forwarded unchanged to both helpers; this class does no arithmetic on it.
     */
    public final float itemWeight;
    public final Function1 contentType;
    public final List items;

    public StreamsGridLambda(List items, Function1 key, Function1 contentType, float itemWeight, Function4 content, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.key = key;
        this.contentType = contentType;
        this.itemWeight = itemWeight;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                LazyGridScope LazyVerticalGrid = (LazyGridScope) p1;
                StreamsLayoutKt.weightedHorizontalGridItems(this.items, this.key, this.contentType, this.itemWeight, this.content, this.changed, LazyVerticalGrid);
                return kotlin.Unit.INSTANCE;
            default:
                LazyGridScope LazyVerticalGrid2 = (LazyGridScope) p1;
                StreamsLayoutKt.weightedVerticalGridItems(this.items, this.key, this.contentType, this.itemWeight, this.content, this.changed, LazyVerticalGrid2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
