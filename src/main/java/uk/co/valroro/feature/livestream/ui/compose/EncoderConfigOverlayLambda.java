package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/**
 * Callback over two shared float states. Variant 0 expects a Density and any other value a
 * LayoutCoordinates. Passing the other type throws ClassCastException.
 */
public final class EncoderConfigOverlayLambda implements Function1 {
    // Selects which overlay callback invoke() forwards to.
    public final int variant;
    public final MutableFloatState offsetState;
    public final MutableFloatState sizeState;

    /**
     * The variant is the last constructor argument even though it is assigned first. Call sites
     * must pass offsetState, sizeState, variant in that order.
     */
    public EncoderConfigOverlayLambda(MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, int i) {
        this.variant = i;
        this.offsetState = mutableFloatState;
        this.sizeState = mutableFloatState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return EncoderConfigDebugOverlayKt.overlayOffset(this.offsetState, this.sizeState, (Density) obj);
            default:
                EncoderConfigDebugOverlayKt.onOverlayPositioned(this.offsetState, this.sizeState, (LayoutCoordinates) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
