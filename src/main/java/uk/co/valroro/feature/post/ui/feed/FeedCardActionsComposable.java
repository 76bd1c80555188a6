/*
 * Bundles the arguments of one of four feed-card composable calls into a Function2 that takes a
 * Composer and an int, so the call can run later from whoever holds the object. The variant set at
 * construction decides how first and second are cast in invoke and which function receives them.
 * The modifier, changed and defaults fields go to every variant. If the variant and the stored
 * argument types do not match, nothing fails until invoke casts them and throws
 * ClassCastException.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.button.domain.ActionButton;

public final class FeedCardActionsComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    public final Modifier modifier;
    /**
     * Untyped so that one pair of fields can carry the argument pairs of all four variants; for
     * example, variant 1 expects a FeedItem.Data here and an ActionButton in second.
     */
    public final Object first;
    public final Object second;
    /**
     * Stored Compose bitmasks. Variants 0, 2 and 3 forward changed and defaults as given, while
     * variant 1 adjusts changed first.
     */
    public final int changed;
    public final int defaults;

    /**
     * General constructor. The caller must pass first and second in the types that the chosen
     * variant casts them to.
     */
    public FeedCardActionsComposable(Modifier modifier, Object first, Object second, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the variant at 2 so that state and function2 land in the slots that case 2 reads back
     * as SideEffect.State and Function2.
     */
    public FeedCardActionsComposable(SideEffect.State state, Modifier modifier, Function2 function2, int changed, int defaults) {
        this.variant = 2;
        this.first = state;
        this.modifier = modifier;
        this.second = function2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                FeedItem.Data data = (FeedItem.Data) this.first;
                FeedCardMenuEffects feedCardMenuEffects = (FeedCardMenuEffects) this.second;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int i = this.changed;
                int i2 = this.defaults;
                // The stored changed and defaults come before the Composer and the int from
                // invoke, which go last in the argument list.
                return FeedCardMenuKt.menuButtonRestart(this.modifier, data, feedCardMenuEffects, i, i2, composer, intValue);
            case 1:
                FeedItem.Data data2 = (FeedItem.Data) this.first;
                ActionButton actionButton = (ActionButton) this.second;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                int i3 = this.changed;
                int i4 = this.defaults;
                // Unlike the other branches, this one calls the composable directly. It ORs 1 into
                // changed, passes the result through updateChangedFlags, ignores invoke's int and
                // returns Unit itself.
                FeedCardActionButtonKt.FeedCardActionButton(this.modifier, data2, actionButton, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i4);
                return Unit.INSTANCE;
            case 2:
                SideEffect.State state = (SideEffect.State) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                int i5 = this.changed;
                int i6 = this.defaults;
                return FeedCardFooterKt.footerRestart(state, this.modifier, function2, i5, i6, composer3, intValue3);
            // Reached by every variant other than 0, 1 and 2, for example 3 or -1. Here first must
            // be a Function1 and second a Function0.
            default:
                Function1 function1 = (Function1) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                int i7 = this.changed;
                int i8 = this.defaults;
                return FeedCardMenuKt.inputDialogRestart(this.modifier, function1, function0, i7, i8, composer4, intValue4);
        }
    }
}
