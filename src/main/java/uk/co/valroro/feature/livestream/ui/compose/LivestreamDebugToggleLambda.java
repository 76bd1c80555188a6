/*
 * Routes a boolean switch change in the debug dialog, together with the captured callback and
 * mutable state, to the lock toggle handler for variant 0 or the follow toggle handler for any
 * other variant.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class LivestreamDebugToggleLambda implements Function1 {
    // Selects which toggle handler this instance dispatches to.
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    public LivestreamDebugToggleLambda(Function1 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // p1 must be a non-null Boolean: null fails when unboxed, and any other type fails
                // the cast.
                LivestreamDebugDialogKt.handleLockToggle(this.callback, this.state, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamDebugDialogKt.handleFollowToggle(this.callback, this.state, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
