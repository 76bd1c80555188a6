/*
 * Holds two captured objects whose types depend on the variant and sends one callback argument to
 * a screen helper. Variant 0 treats them as a dismiss function and a mutable state fed a boolean.
 * Variant 1 treats them as a view model and a state fed a boolean. Any other variant treats them
 * as two functions fed a permissions map.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class ComposeCallbackLambda implements Function1 {
    // Selects which callback this instance dispatches to.
    public final int variant;
    /**
     * Typed only as Object, so the casts in invoke must match what the constructor received for
     * this variant, or a ClassCastException is thrown at call time.
     */
    public final Object first;
    public final Object second;

    public ComposeCallbackLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                KeyboardOverlayPopupKt.setVisibleAndDismiss(((Boolean) p1).booleanValue(), (Function0) this.first, (MutableState) this.second);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamScreenKt.setRequestsEnabledIfCoHost((LivestreamViewModel) this.first, (State) this.second, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                Map perms = (Map) p1;
                PermissionsWallKt.dispatchPermissionsResult((Function1) this.first, (Function1) this.second, perms);
                return kotlin.Unit.INSTANCE;
        }
    }
}
