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
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;

    /**
     * The variant is the last constructor argument even though it is assigned first. Call sites
     * must pass offsetX, offsetY, variant in that order.
     */
    public EncoderConfigOverlayLambda(MutableFloatState offsetX, MutableFloatState offsetY, int variant) {
        this.variant = variant;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return EncoderConfigDebugOverlayKt.overlayOffset(this.offsetX, this.offsetY, (Density) obj);
            default:
                EncoderConfigDebugOverlayKt.onOverlayPositioned(this.offsetX, this.offsetY, (LayoutCoordinates) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
