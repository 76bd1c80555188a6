/*
 * Renders one of two close-screen dialogs as a two-argument composable function. The captured
 * primary and secondary callbacks and the changed flags are passed ahead of the Composer and the
 * unboxed Integer. Variant 0 shows the leave dialog and any other value the end-stream dialog;
 * both return kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnCloseScreenLambda implements Function2 {
    // Selects which dialog invoke() forwards to.
    public final int variant;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int changed;

    /**
     * Variant is the last constructor argument although it is stored first.
     */
    public OnCloseScreenLambda(Function0 onPrimary, Function0 onSecondary, int changed, int variant) {
        this.variant = variant;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                OnCloseScreenKt.showLeaveDialog(this.onPrimary, this.onSecondary, this.changed, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                OnCloseScreenKt.showEndStreamDialog(this.onPrimary, this.onSecondary, this.changed, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
