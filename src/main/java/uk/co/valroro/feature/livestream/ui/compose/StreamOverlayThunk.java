/*
 * Runs the captured Function1 on the captured Stream through invokeOnStream, as a no-argument
 * callback returning kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StreamOverlayThunk implements Function0 {
    // Selects which overlay action invoke() forwards to.
    public final int variant;
    public final Function1 callback;
    public final Stream stream;

    /**
     * Constructor order is callback, stream, variant.
     */
    public StreamOverlayThunk(Function1 callback, Stream stream, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.stream = stream;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the identical call, so the variant does not affect the result.
        switch (this.variant) {
            case 0:
                StreamOverlayKt.invokeOnStream(this.callback, this.stream);
                return kotlin.Unit.INSTANCE;
            default:
                StreamOverlayKt.invokeOnStream(this.callback, this.stream);
                return kotlin.Unit.INSTANCE;
        }
    }
}
