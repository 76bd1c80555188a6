/*
 * Acts as the content block of a LazyColumn. When invoked with a LazyListScope, it adds the stored
 * streams as items through the portrait screen-cast helper for variant 0 or the landscape helper
 * for any other variant, passing the stored item content function.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class StreamsLazyListLambda implements Function1 {
    // Selects which list content this instance emits.
    public final int variant;
    /**
     * The list is stored by reference and handed to the helper on each invocation.
     */
    public final List streams;
    public final Function4 content;

    public StreamsLazyListLambda(List streams, Function4 content, int variant) {
        this.variant = variant;
        this.streams = streams;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) p1;
                StreamsLayoutKt.screenCastPortraitItems(this.streams, this.content, LazyColumn);
                return kotlin.Unit.INSTANCE;
            default:
                LazyListScope LazyColumn2 = (LazyListScope) p1;
                StreamsLayoutKt.screenCastLandscapeItems(this.streams, this.content, LazyColumn2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
