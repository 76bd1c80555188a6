/*
 * Holds three no-argument actions and a flags int. When composed, it passes them, with the
 * Composer and the int, either to EditProfileScreenKt's areYouSureDialogEntry or to
 * OnCloseScreenKt's showThreeButtonDialog, and returns that call's result.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;

public final class ScreenComposableLambda implements Function2 {
    public final int variant;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSkip;
    /**
     * Stored separately from the int that invoke receives; both are forwarded, with flags placed
     * before the Composer.
     */
    public final int flags;

    public ScreenComposableLambda(Function0 onBack, Function0 onNext, Function0 onSkip, int flags, int variant) {
        this.variant = variant;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 selects areYouSureDialogEntry. Every other value selects
        // showThreeButtonDialog, which takes its arguments in the same order.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return EditProfileScreenKt.areYouSureDialogEntry(onBack, onNext, onSkip, this.flags, composer,
                            intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return OnCloseScreenKt.showThreeButtonDialog(onBack, onNext, onSkip, this.flags, composer,
                            intValue);
                }
        }
    }
}
