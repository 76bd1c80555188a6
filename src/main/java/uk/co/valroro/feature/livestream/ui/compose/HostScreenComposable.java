package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

/**
 * Forwards the same five captured values and two flag ints to one of three host screen
 * composables. 0 is landscape, 1 portrait, any other value the host screen args
 * entry.
 */
public final class HostScreenComposable implements Function2 {
    // Selects which host screen composable invoke() renders.
    public final int variant;
    public final Modifier modifier;
    public final SnackbarHostStateWrapper snackbarWrapper;
    public final LivestreamScreenState state;
    public final HostState hostState;
    public final LivestreamScreenSideEffects effects;
    public final int changed;
    public final int defaults;

    /**
     * The two flag ints come before the variant, which is last. Swapping changed, defaults and variant would
     * silently pick a different screen or pass the wrong flags.
     */
    public HostScreenComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostStateWrapper, LivestreamScreenState livestreamScreenState, HostState hostState, LivestreamScreenSideEffects livestreamScreenSideEffects, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.snackbarWrapper = snackbarHostStateWrapper;
        this.state = livestreamScreenState;
        this.hostState = hostState;
        this.effects = livestreamScreenSideEffects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed before dispatch, so a null second argument throws in every branch.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                HostLandscapeScreenKt.renderScreen(this.modifier, this.snackbarWrapper, this.state, this.hostState, this.effects, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                HostPortraitScreenKt.renderPortraitScreen(this.modifier, this.snackbarWrapper, this.state, this.hostState, this.effects, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamScreenKt.HostScreenArgs(this.modifier, this.snackbarWrapper, this.state, this.hostState, this.effects, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
