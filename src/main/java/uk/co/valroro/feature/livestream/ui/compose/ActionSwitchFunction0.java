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
        // Any kind other than 0 to 4, including negatives, falls through to the permissions-wall
        // action. A new case numbered 5 or above takes that value away from the default.
        int i = this.kind;
        Function0 function0 = this.function;
        switch (i) {
            case 0:
                AddCommentButtonKt.runOnClick(function0);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamBannerKt.runCallback(function0);
                return kotlin.Unit.INSTANCE;
            case 2:
                LivestreamButtonsKt.runAction(function0);
                return kotlin.Unit.INSTANCE;
            case 3:
                PaywallDialogKt.runPrimaryAction(function0);
                return kotlin.Unit.INSTANCE;
            case 4:
                PaywallDialogKt.runSecondaryAction(function0);
                return kotlin.Unit.INSTANCE;
            default:
                PermissionsWallKt.invokeAction(function0);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the first argument here. Several sibling classes take it last.
     */
    public ActionSwitchFunction0(int i, Function0 function0) {
        this.kind = i;
        this.function = function0;
    }
}
