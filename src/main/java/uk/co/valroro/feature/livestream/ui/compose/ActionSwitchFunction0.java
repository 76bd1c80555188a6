/*
 * Wraps a captured Function0 so that invoking this object passes that function to one of six
 * static helpers selected by kind, then returns Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several callback-forwarding lambdas, chosen by {@code kind}.
 */
public final class ActionSwitchFunction0 implements Function0 {
    public final int kind;
    public final Function0 function;

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each map to one helper; kind 5, a negative kind or any larger value falls
        // to PermissionsWallKt.invokeAction, so an out-of-range kind is not rejected. Kinds 3 and
        // 4 both go to PaywallDialogKt, as the primary and the secondary action.
        switch (this.kind) {
            case 0:
                AddCommentButtonKt.runOnClick(this.function);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamBannerKt.runCallback(this.function);
                return kotlin.Unit.INSTANCE;
            case 2:
                LivestreamButtonsKt.runAction(this.function);
                return kotlin.Unit.INSTANCE;
            case 3:
                PaywallDialogKt.runPrimaryAction(this.function);
                return kotlin.Unit.INSTANCE;
            case 4:
                PaywallDialogKt.runSecondaryAction(this.function);
                return kotlin.Unit.INSTANCE;
            default:
                PermissionsWallKt.invokeAction(this.function);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the first parameter here, unlike StringAction or SideEffectsAction, which take it
     * last.
     */
    public ActionSwitchFunction0(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }
}
