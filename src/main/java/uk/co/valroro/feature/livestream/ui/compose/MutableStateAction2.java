/*
 * Wraps a MutableState and a callback as a no-argument action returning kotlin.Unit. Variant 0
 * forwards to flipAndRun in the banner code, and every other value to hideAndRun in the
 * close-screen code, each with the state first and the callback second. The three-argument
 * constructor takes callback, state, variant; the two-argument one takes state, callback and fixes
 * variant to 0.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateAction2 implements Function0 {
    // Selects which action invoke() forwards to.
    public final int variant;
    public final Function0 callback;
    public final MutableState state;

    public MutableStateAction2(Function0 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 1 through 8 and the default all make the same hideAndRun call, so any nonzero
        // variant, negatives included, behaves identically.
        switch (this.variant) {
            case 0:
                HostLivestreamBannerKt.flipAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 1:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 2:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 3:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 4:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 5:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 6:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 7:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            case 8:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
            default:
                OnCloseScreenKt.hideAndRun(this.state, this.callback);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Parameter order is reversed relative to the three-argument constructor, and this form always
     * produces the flipAndRun action.
     */
    public MutableStateAction2(MutableState state, Function0 callback) {
        this.variant = 0;
        this.state = state;
        this.callback = callback;
    }
}
