/*
 * Captures everything a weighted stream grid needs inside a BoxWithConstraintsScope, so Compose
 * can render it later with a Composer and an int. Variant 0 renders the horizontal weighted grid
 * and any other variant the vertical one. Both receive the same ten stored values in the same
 * order, followed by the Composer and the int, and the call returns Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StreamsBoxGridLambda implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    /**
     * Key, contentType and content are item-level functions handed through unchanged; this class
     * never calls them itself.
     */
    public final Function1 key;
    public final Function4 content;
    /**
     * Held as GridCells.Fixed, so the column count is set when this object is built rather than
     * adapting to the available width.
     */
    public final GridCells.Fixed columns;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final BoxWithConstraintsScope scope;
    public final Function1 contentType;
    public final Streams streams;
    public final PaddingValues contentPadding;
    public final int changed;

    /**
     * Invoke forwards the arguments in this constructor's order, from scope to changed, so the
     * order must match the helpers' parameter lists.
     */
    public StreamsBoxGridLambda(BoxWithConstraintsScope scope, Streams streams, GridCells.Fixed columns, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 key, Function1 contentType, Function4 content, int changed, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.streams = streams;
        this.columns = columns;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.key = key;
        this.contentType = contentType;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                StreamsLayoutKt.weightedHorizontalGrid(this.scope, this.streams, this.columns, this.contentPadding, this.verticalArrangement, this.horizontalArrangement, this.key, this.contentType, this.content, this.changed, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                StreamsLayoutKt.weightedVerticalGrid(this.scope, this.streams, this.columns, this.contentPadding, this.verticalArrangement, this.horizontalArrangement, this.key, this.contentType, this.content, this.changed, composer2, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
