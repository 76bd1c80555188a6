/*
 * Renders the per-stream overlay inside a Box for the host screen as a four-argument function. The
 * captured streams, side effects, screen state and selected participant state are passed first.
 * They are followed by the BoxScope, the Stream being drawn, the Composer and the unboxed Integer
 * from invoke(). Variant 0 calls the landscape renderStreamOverlay and any other value the
 * portrait showStreamOverlay, both with identical arguments, and the call returns kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function4;

public final class HostScreenBoxContent implements Function4 {
    // 0 renders the landscape overlay entry, otherwise the portrait one.
    public final int variant;
    public final LivestreamScreenSideEffects effects;
    public final MutableState selectedParticipantState;
    public final LivestreamScreenState state;
    public final Streams streams;

    /**
     * Constructor order (streams, effects, state, selectedParticipantState, variant) differs from the field
     * order. Keep call sites matched to the constructor.
     */
    public HostScreenBoxContent(Streams streams, LivestreamScreenSideEffects livestreamScreenSideEffects, LivestreamScreenState livestreamScreenState, MutableState selectedParticipantState, int variant) {
        this.variant = variant;
        this.streams = streams;
        this.effects = livestreamScreenSideEffects;
        this.state = livestreamScreenState;
        this.selectedParticipantState = selectedParticipantState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments must arrive as BoxScope, Stream, Composer and Integer in that order. Any other
        // types fail on cast before the overlay is drawn.
        switch (this.variant) {
            case 0:
                HostLandscapeScreenKt.renderStreamOverlay(this.streams, this.effects, this.state, this.selectedParticipantState, (BoxScope) obj, (Stream) obj2, (Composer) obj3, ((Integer) obj4).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                HostPortraitScreenKt.showStreamOverlay(this.streams, this.effects, this.state, this.selectedParticipantState, (BoxScope) obj, (Stream) obj2, (Composer) obj3, ((Integer) obj4).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
