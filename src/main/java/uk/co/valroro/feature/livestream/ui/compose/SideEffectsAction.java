/*
 * Wraps a LivestreamScreenSideEffects so a no-argument click handler can call one of two
 * LivestreamScreenKt helpers and return Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several side-effect callbacks, chosen by {@code kind}.
 */
public final class SideEffectsAction implements Function0 {
    public final int kind;
    public final LivestreamScreenSideEffects effects;

    @Override
    public final Object invoke() {
        // Only kind 1 calls invokeOpenSettings; kinds 0, 2 to 5 and every other value, negatives
        // included, call invokeLeave. For example kind 3 and kind 42 both end in invokeLeave, so
        // kind 1 is the single value that reaches the settings helper.
        switch (this.kind) {
            case 0:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamScreenKt.invokeOpenSettings(this.effects);
                return kotlin.Unit.INSTANCE;
            case 2:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
            case 3:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
            case 4:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
            case 5:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamScreenKt.invokeLeave(this.effects);
                return kotlin.Unit.INSTANCE;
        }
    }

    public SideEffectsAction(LivestreamScreenSideEffects livestreamScreenSideEffects, int kind) {
        this.kind = kind;
        this.effects = livestreamScreenSideEffects;
    }
}
