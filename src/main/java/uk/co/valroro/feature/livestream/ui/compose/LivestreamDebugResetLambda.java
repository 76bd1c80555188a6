/*
 * Turns one orientation mode choice in the debug dialog into a no-argument handler. The handler
 * passes the captured callback and mutable state to the matching selector: adaptive mode for
 * variant 0, landscape mode for variant 1 and portrait mode for any other variant.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LivestreamDebugResetLambda implements Function0 {
    // Selects which mode this instance selects.
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    public LivestreamDebugResetLambda(Function1 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Because default catches every other value, a variant of 2 and a variant of 9 both select
        // portrait.
        switch (this.variant) {
            case 0:
                LivestreamDebugDialogKt.selectAdaptiveModeEntry(this.callback, this.state);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamDebugDialogKt.selectLandscapeModeEntry(this.callback, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamDebugDialogKt.selectPortraitModeEntry(this.callback, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
