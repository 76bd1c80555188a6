/*
 * Holds a boolean and an integer selector, and on invoke casts the argument to Component and
 * passes it with the boolean to one of three static helpers chosen by the selector.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.compose.Component;

public final class BooleanSwitchFunction implements Function1 {
    public final int kind;
    public final boolean flag;

    /**
     * Arguments come boolean first and selector second, the reverse of the field order.
     */
    public BooleanSwitchFunction(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean flag = this.flag;
        // Selectors 0 and 1 reach the toggleHandRaised helpers; every other value, negative ones
        // included, falls through to withComponentFlag.
        switch (kind) {
            case 0:
                return LivestreamViewModel$toggleHandRaised$2.withHandRaised(flag, (Component) obj);
            case 1:
                return LivestreamViewModel$toggleHandRaised$2.matchesHandRaised(flag, (Component) obj);
            default:
                return LivestreamViewModel.withComponentFlag(flag, (Component) obj);
        }
    }
}
