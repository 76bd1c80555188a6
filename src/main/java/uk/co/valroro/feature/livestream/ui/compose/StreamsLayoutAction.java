/*
 * Defers one of two stream layout composables until Compose calls it with a Composer and an int.
 * Variant 0 renders the streams-or-empty layout and any other variant renders the video grid. Both
 * receive the stored modifier, streams, item content and changed and defaults flags, in that
 * order.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StreamsLayoutAction implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final Modifier modifier;
    public final Streams streams;
    public final Function4 content;
    /**
     * Changed and defaults are captured once when this object is built and reused on every invoke,
     * while the trailing int comes fresh from Compose each time.
     */
    public final int changed;
    public final int defaults;

    public StreamsLayoutAction(Modifier modifier, Streams streams, Function4 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.streams = streams;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                StreamsLayoutKt.streamsOrEmpty(this.modifier, this.streams, this.content, this.changed, this.defaults, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                StreamsLayoutKt.videoGrid(this.modifier, this.streams, this.content, this.changed, this.defaults, composer2, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
