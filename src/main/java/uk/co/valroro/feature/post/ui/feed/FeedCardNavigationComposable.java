/*
 * Holds two Function1 values and a content Function2 together with Compose change and default
 * masks. It replays them into ProvideFeedCardNavigation when invoked with a Composer. Both switch
 * branches make the same call with the same arguments, so the variant does not change the result.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedCardNavigationComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;
    /**
     * Passed as the first argument of ProvideFeedCardNavigation, ahead of secondary and content,
     * in that fixed order.
     */
    public final Function1 primary;
    public final Function1 secondary;
    public final Function2 content;
    /**
     * changed and defaults are read again on each invoke, so the same object always forwards the
     * same masks.
     */
    public final int changed;
    public final int defaults;

    public FeedCardNavigationComposable(Function1 function1, Function1 function12, Function2 function2, int changed, int defaults, int variant) {
        this.variant = variant;
        this.primary = function1;
        this.secondary = function12;
        this.content = function2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 goes to the default branch, which builds the same call as case
        // 0.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // changed (with the restart bit) and defaults follow the Composer; the invoke int is unused.
                FeedCardNavigationKt.ProvideFeedCardNavigation(this.primary, this.secondary, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                FeedCardNavigationKt.ProvideFeedCardNavigation(this.primary, this.secondary, this.content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
