package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of two parts of the landscape audience screen, chosen by {@code kind}.
 */
public final class AudienceLandscapeContent implements Function2 {
    public final int kind;
    public final Components components;
    public final LivestreamScreenSideEffects effects;
    public final LivestreamScreenState state;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders the off-stage controls, and any other value the on-stage ones. Both receive the
        // same captured components, effects, state and changed value, plus this call's Composer
        // and int. A null int throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AudienceLandscapeScreenKt.wrapOffStageControls(this.components, this.effects, this.state, this.changed, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                AudienceLandscapeScreenKt.wrapOnStageControls(this.components, this.effects, this.state, this.changed, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the last argument, right after changed, so the two ints are easy to swap.
     */
    public AudienceLandscapeContent(Components components, LivestreamScreenSideEffects livestreamScreenSideEffects, LivestreamScreenState livestreamScreenState, int changed, int kind) {
        this.kind = kind;
        this.components = components;
        this.effects = livestreamScreenSideEffects;
        this.state = livestreamScreenState;
        this.changed = changed;
    }
}
