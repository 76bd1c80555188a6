/*
 * Passes one captured object and the argument of a Compose callback to one of three helpers, and
 * returns whatever that helper returns. Variant 0 pairs a keyboard controller with a disposable
 * effect scope. Variant 1 checks a component against a participant list. Any other variant records
 * layout coordinates into a mutable int state.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class ComposeScopeLambda implements Function1 {
    // Selects which callback this instance dispatches to.
    public final int variant;
    /**
     * Must hold the type that the chosen variant casts to: SoftwareKeyboardController,
     * ParticipantList or MutableIntState.
     */
    public final Object captured;

    public ComposeScopeLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                DisposableEffectScope DisposableEffect = (DisposableEffectScope) p1;
                return KeyboardOverlayPopupKt.onDisposeKeyboard((SoftwareKeyboardController) this.captured, DisposableEffect);
            case 1:
                Component it = (Component) p1;
                return LivestreamScreenState.matchesParticipants((ParticipantList) this.captured, it);
            default:
                LayoutCoordinates coords = (LayoutCoordinates) p1;
                return SnackbarAwareScaffoldKt.updateMeasuredHeight((MutableIntState) this.captured, coords);
        }
    }
}
