/*
 * Wraps a LivestreamActivity as a two-argument Kotlin function, so one class serves two activity
 * callbacks chosen by the variant fixed at construction. Variant 0 renders the activity's Compose
 * content from a Composer and an int. Any other variant forwards a long and a string as a stream
 * result.
 */
package uk.co.valroro.feature.livestream.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LivestreamActivityAction implements Function2 {
    // Selects which activity callback this instance dispatches to.
    public final int variant;
    public final LivestreamActivity activity;

    public LivestreamActivityAction(LivestreamActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                LivestreamActivity.renderContent(this.activity, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                // Unboxing p1 throws NullPointerException if null is passed, and a value that is
                // not a Long throws ClassCastException.
                LivestreamActivity.forwardStreamResult(this.activity, ((Long) p1).longValue(), (String) p2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
