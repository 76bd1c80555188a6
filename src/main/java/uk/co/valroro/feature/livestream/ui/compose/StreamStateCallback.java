/*
 * Binds one captured MutableState to seven single-argument handlers, passing the state first and
 * the cast argument second, and returns the handler's result. The handlers cover thumbnails in
 * landscape and portrait, text field and query edits, participant matching, role selection, and a
 * layout-coordinates callback in the scaffold.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class StreamStateCallback implements Function1 {
    // Selects which callback invoke() forwards to; the argument is cast accordingly.
    public final int variant;
    public final MutableState state;

    public StreamStateCallback(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 6 and any value outside 0..5 reach the scaffold handler, which needs
        // LayoutCoordinates. Variants 0 and 1 need a Stream, 2 and 3 a String, 4 a Participant and
        // 5 a Participant.Role.
        switch (this.variant) {
            case 0:
                return HostLandscapeScreenKt.Thumbnails$lambda$18$lambda$17(this.state, (Stream) obj);
            case 1:
                return HostPortraitScreenKt.thumbnailsSection$lambda$25$lambda$24(this.state, (Stream) obj);
            case 2:
                return LivestreamTextFieldKt.onTextChange(this.state, (String) obj);
            case 3:
                return ParticipantsKt.onQueryChange(this.state, (String) obj);
            case 4:
                return ParticipantsKt.matchesQuery$lambda$47(this.state, (Participant) obj);
            case 5:
                return ParticipantsKt.onRoleSelected(this.state, (Participant.Role) obj);
            default:
                return SnackbarAwareScaffoldKt.SnackbarAwareScaffold$lambda$7$lambda$6(this.state, (LayoutCoordinates) obj);
        }
    }
}
