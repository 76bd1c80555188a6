/*
 * Routes a two-argument callback to one of six handlers, each taking two captured values followed
 * by the two call arguments. invoke() casts the captures and the arguments to the types the
 * selected handler expects and returns its result directly. The handlers cover overlay dragging,
 * chat scrolling, participant role selection, the debug dialog content, the participants sheet and
 * the snackbar-aware scaffold.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class LivestreamCallbackAdapter implements Function2 {
    // Selects which callback invoke() forwards to; the captured values are cast accordingly.
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Variant comes first here, before the two captures.
     */
    public LivestreamCallbackAdapter(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects two MutableFloatState captures and an Offset second argument,
                // and passes the PointerInputChange and Offset as given.
                return EncoderConfigDebugOverlayKt$EncoderConfigDebugOverlay$2$2$1.invoke$dragOverlay((MutableFloatState) this.first, (MutableFloatState) this.second, (PointerInputChange) obj, (Offset) obj2);
            case 1:
                // The Float argument is unboxed here, so a null second argument fails for variant
                // 1, as it does for variant 3 and the default, which unbox an Integer.
                return ScaffoldLivestreamPortraitKt$ScaffoldLivestreamPortrait$1$1$chatModifier$1$1.invoke$scrollChat((CoroutineScope) this.first, (LazyListState) this.second, (PointerInputChange) obj, ((Float) obj2).floatValue());
            case 2:
                return HostPortraitScreenKt.renderParticipantSheet$selectRoleAndDismiss((Function2) this.first, (Function1) this.second, (Integer) obj, (Participant.Role) obj2);
            case 3:
                return LivestreamDebugDialogKt.LivestreamDebugDialog$lambda$72$lambda$60$lambda$3((LivestreamDebugViewModel) this.first, (LivestreamScreenState) this.second, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return LivestreamScreenKt.ParticipantsSheetContent$lambda$7$lambda$6$lambda$4((LivestreamViewModel) this.first, (State) this.second, (Integer) obj, (Participant.Role) obj2);
            default:
                return SnackbarAwareScaffoldKt.SnackbarAwareScaffold$lambda$5$lambda$4$lambda$3((MutableState) this.first, (Function2) this.second, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
