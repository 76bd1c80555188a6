/*
 * Wraps a MutableState and, on invoke, passes it to one of three static helpers chosen by kind,
 * returning Unit. Many kinds share a helper, so only three distinct operations are reachable.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Updates a piece of mutable UI state; the update is chosen by {@code kind}.
 */
public final class MutableStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object invoke() {
        // Kinds 0, 2, 5, 7, 9 and 11 call setStateFlag; kinds 1, 6, 8 and 10 call clearStateFlag;
        // kinds 3, 4, 12 and any other value, negatives included, call
        // HostLandscapeScreenKt.applyClear. For example kind 7 sets the flag and kind 8 clears it.
        switch (this.kind) {
            case 0:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamDebugDialogKt.clearStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 2:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 3:
                HostLandscapeScreenKt.applyClear(this.state);
                return kotlin.Unit.INSTANCE;
            case 4:
                HostLandscapeScreenKt.applyClear(this.state);
                return kotlin.Unit.INSTANCE;
            case 5:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 6:
                LivestreamDebugDialogKt.clearStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 7:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 8:
                LivestreamDebugDialogKt.clearStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 9:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 10:
                LivestreamDebugDialogKt.clearStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            case 11:
                LivestreamDebugDialogKt.setStateFlag(this.state);
                return kotlin.Unit.INSTANCE;
            default:
                HostLandscapeScreenKt.applyClear(this.state);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The state field is final, so every invoke acts on the same MutableState object the caller
     * passed in.
     */
    public MutableStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
