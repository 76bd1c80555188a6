/*
 * Holds the inputs of a full audience screen composable and, on invoke, replays the call with the
 * Composer and int supplied at that time. Kind 0 goes to the landscape wrapper in
 * AudienceLandscapeScreenKt, any other kind to the portrait wrapper in AudiencePortraitScreenKt.
 * Both wrappers receive the same eight captured values in the same order, followed by the Composer
 * and the int, so the two layouts share one argument list and differ only in the target.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

/**
 * Recomposes the audience screen in landscape ({@code kind == 0}) or portrait layout.
 */
public final class AudienceScreenComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final SnackbarHostStateWrapper snackbarHostState;
    public final LivestreamScreenState state;
    public final AudienceState audienceState;
    public final LivestreamScreenSideEffects effects;
    /**
     * Kept as a raw Function4 and passed through untouched; this class never invokes it, so its
     * arity is checked only where the wrapper uses it.
     */
    public final Function4 streamOverlay;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The int argument is unboxed, so the caller must pass a non-null Integer; a null throws
        // NullPointerException before either layout runs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AudienceLandscapeScreenKt.wrapLandscapeScreen(this.modifier, this.snackbarHostState, this.state, this.audienceState, this.effects, this.streamOverlay, this.changed, this.defaults, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                AudiencePortraitScreenKt.wrapPortraitScreen(this.modifier, this.snackbarHostState, this.state, this.audienceState, this.effects, this.streamOverlay, this.changed, this.defaults, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the last int, after the changed and defaults values. Swapping changed, defaults and kind compiles
     * but changes the layout or the values passed through.
     */
    public AudienceScreenComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostStateWrapper, LivestreamScreenState livestreamScreenState, AudienceState audienceState, LivestreamScreenSideEffects livestreamScreenSideEffects, Function4 streamOverlay, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.snackbarHostState = snackbarHostStateWrapper;
        this.state = livestreamScreenState;
        this.audienceState = audienceState;
        this.effects = livestreamScreenSideEffects;
        this.streamOverlay = streamOverlay;
        this.changed = changed;
        this.defaults = defaults;
    }
}
