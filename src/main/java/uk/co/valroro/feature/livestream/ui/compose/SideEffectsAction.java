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
        // Kinds 0–4 go to the livestream screen and 5 to the landscape scaffold's toolbar close.
        // Any other value, including negatives, goes to the portrait scaffold's close.
        switch (this.kind) {
            case 0:
                return LivestreamScreenKt.invokeOnBack(this.effects);
            case 1:
                return LivestreamScreenKt.invokeSecondCallbackAlt(this.effects);
            case 2:
                return LivestreamScreenKt.invokeDismissCallback(this.effects);
            case 3:
                return LivestreamScreenKt.invokeCloseAlias(this.effects);
            case 4:
                return LivestreamScreenKt.invokeLeave(this.effects);
            case 5:
                return ScaffoldLivestreamLandscapeKt.toolbarClosed(this.effects);
            default:
                return ScaffoldLivestreamPortraitKt.onClose(this.effects);
        }
    }

    /**
     * Kind is the second argument here.
     */
    public SideEffectsAction(LivestreamScreenSideEffects livestreamScreenSideEffects, int i) {
        this.kind = i;
        this.effects = livestreamScreenSideEffects;
    }
}
