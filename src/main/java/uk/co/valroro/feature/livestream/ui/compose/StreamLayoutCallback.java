/*
 * Adapts a captured Stream to create and update callbacks for a view. Variant 0 builds the render
 * view from a Context and returns it, and any other value updates the given View and returns
 * kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class StreamLayoutCallback implements Function1 {
    // 0 creates the stream view from a Context, otherwise updates an existing View.
    public final int variant;
    public final Stream stream;

    /**
     * Variant comes first here, before the stream.
     */
    public StreamLayoutCallback(int variant, Stream stream) {
        this.variant = variant;
        this.stream = stream;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return StreamsLayoutKt.createStreamRenderView(this.stream, (Context) obj);
            default:
                StreamsLayoutKt.updateStreamRenderView(this.stream, (View) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
