/*
 * Dispatches a one-argument callback to one of thirty static handlers picked by variant, with no
 * captured state beyond the variant itself. Each branch casts the argument to the type its handler
 * takes, unboxing Boolean values where the handler wants a primitive, and returns the handler's
 * result unchanged. The handlers cover host state descriptions, debug dialog toggles, and screen
 * side effects for the camera, comments, guest streams and recording. They also cover text and
 * permission callbacks, stream keys for layout, and audience stream retry, logging and paywall
 * checks.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import androidx.compose.ui.geometry.Offset;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream;
import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode;

public final class LivestreamCallbackRouter implements Function1 {
    // Selects which callback invoke() forwards to; the argument is cast accordingly.
    public final int variant;

    /**
     * Because only variant is stored, two instances with the same variant behave identically.
     */
    public LivestreamCallbackRouter(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 29 and any value outside 0..28, negatives included, reach the paywall-state
        // handler in the default branch.
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 need a Context to produce the description for the idle and
                // stand-by host states.
                return HostState.Idle.describe((Context) obj);
            case 1:
                return HostState.StandBy.describe((Context) obj);
            case 2:
                // Boolean arguments are unboxed before the call, so a null argument raises
                // NullPointerException for the variants that take a primitive. Variant 7 passes
                // the boxed Boolean, so a null passes the cast there.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamDebugDialogKt.LivestreamDebugDialog$lambda$75(booleanValue);
            case 3:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return LivestreamDebugDialogKt.LivestreamDebugDialog$lambda$76(booleanValue2);
            case 4:
                return LivestreamDebugDialogKt.LivestreamDebugDialog$lambda$77((OrientationMode) obj);
            case 5:
                return LivestreamScreenKt.LivestreamScreen$lambda$5$lambda$4((List) obj);
            case 6:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.requestCameraStart$lambda$9$lambda$8(booleanValue3);
            case 7:
                return LivestreamScreenSideEffects.requestCameraStart$lambda$9$lambda$8$lambda$7$lambda$4((Boolean) obj);
            case 8:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.requestCameraStart$lambda$9$lambda$8$lambda$7$lambda$5(booleanValue4);
            case 9:
                return LivestreamScreenSideEffects.requestCameraStart$lambda$9$lambda$8$lambda$7$lambda$6$lambda$0((Offset) obj);
            case 10:
                return LivestreamScreenSideEffects.requestCameraStart$lambda$9$lambda$8$lambda$7$lambda$6$lambda$1((List) obj);
            case 11:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.stopCameraStart$lambda$7$lambda$6(booleanValue5);
            case 12:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.onCommentsEnabledChange$lambda$5(booleanValue6);
            case 13:
                // Variants 13, 23, 24 and 25 take a Stream, while 22 needs a Stream.RemoteHost.
                return LivestreamScreenSideEffects.stopGuestStream$lambda$4((Stream) obj);
            case 14:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.stopGuestStream$lambda$5(booleanValue7);
            case 15:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.stopHostRecording$lambda$8(booleanValue8);
            case 16:
                return LivestreamScreenSideEffects.stopHostRecording$lambda$9((String) obj);
            case 17:
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                return LivestreamScreenSideEffects.stopHostRecording$lambda$10(booleanValue9);
            case 18:
                return LivestreamTextFieldKt.defaultOnTextChange((String) obj);
            case 19:
                return ParticipantsKt.ParticipantsSheet$lambda$15$lambda$1((Participant) obj);
            case 20:
                // Variant 20 unboxes inside the call and 21 unboxes into a local first; both need
                // a non-null Boolean.
                return PermissionsWallKt.acceptFlag(((Boolean) obj).booleanValue());
            case 21:
                boolean booleanValue10 = ((Boolean) obj).booleanValue();
                return PermissionsWallKt.acceptFlagSecondary(booleanValue10);
            case 22:
                return Streams.filterRemoteHost((Stream.RemoteHost) obj);
            case 23:
                return StreamsLayoutKt.itemKeyOf((Stream) obj);
            case 24:
                return StreamsLayoutKt.streamKeyOf((Stream) obj);
            case 25:
                return StreamsLayoutKt.streamTypeOf((Stream) obj);
            case 26:
                // Variants 26 to 29 forward to AudienceStream helpers: 26 takes an Observable, 27
                // a Throwable, and 28 and the default an AudienceStream.State.
                return AudienceStream.retryObservable$lambda$8((Observable) obj);
            case 27:
                return AudienceStream.logStopFailure$lambda$22((Throwable) obj);
            case 28:
                AudienceStream.State state2 = (AudienceStream.State) obj;
                return AudienceStream.logStateChange$lambda$18(state2);
            default:
                AudienceStream.State state3 = (AudienceStream.State) obj;
                return AudienceStream.isBehindPaywallState$lambda$32(state3);
        }
    }
}
