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
        // Kinds 0–2 act for the audience portrait screen, 3 for host landscape, 4–6 for host
        // portrait, 7–8 for the debug dialog and 9–11 for the livestream screen. Twelve or any
        // other value, including negatives, goes to the participants list. Every branch acts on
        // the same captured state.
        switch (this.kind) {
            case 0:
                return AudiencePortraitScreenKt.enableFlag(this.state);
            case 1:
                return AudiencePortraitScreenKt.resetFlag(this.state);
            case 2:
                return AudiencePortraitScreenKt.enableFlagOnce(this.state);
            case 3:
                return HostLandscapeScreenKt.clearSelection(this.state);
            case 4:
                return HostPortraitScreenKt.resetParticipant(this.state);
            case 5:
                return HostPortraitScreenKt.openFlagState(this.state);
            case 6:
                return HostPortraitScreenKt.resetFlag(this.state);
            case 7:
                return LivestreamDebugDialogKt.setStateFlag(this.state);
            case 8:
                return LivestreamDebugDialogKt.clearStateFlag(this.state);
            case 9:
                return LivestreamScreenKt.setFlagTrue(this.state);
            case 10:
                return LivestreamScreenKt.clearFlagArgs(this.state);
            case 11:
                return LivestreamScreenKt.markFlagTrue(this.state);
            default:
                return ParticipantsKt.clearSelection(this.state);
        }
    }

    /**
     * State comes first and kind second.
     */
    public MutableStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }
}
