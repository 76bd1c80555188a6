/*
 * Restart callback for two HomeScreenIntegration composables. It stores the modifier, function,
 * integration and two int masks from the original call. When invoked with a composer and a boxed
 * changed value, it replays them into DefaultHomeContent$lambda$8 for variant 0 or
 * homeContent$lambda$14 otherwise.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeIntegrationComposable implements Function2 {
    public final Function1 function;
    public final HomeScreenIntegration integration;
    public final Modifier modifier;
    public final int variant;
    /**
     * changed, flags and variant are consecutive int constructor arguments, so swapping two of
     * them compiles but feeds wrong masks or picks the other composable.
     */
    public final int changed;
    public final int flags;

    public HomeIntegrationComposable(Modifier modifier, Function1 function1, HomeScreenIntegration homeScreenIntegration, int changed, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.function = function1;
        this.integration = homeScreenIntegration;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // changedFlags is unboxed with intValue, so a null there throws NullPointerException.
        switch (this.variant) {
            case 0:
                return HomeScreenIntegration.ComposeDefaultImpls.DefaultHomeContent$lambda$8(this.modifier, this.function, this.integration, this.changed, this.flags, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return HomeScreenIntegration.ComposeDefaultImpls.homeContent$lambda$14(this.modifier, this.function, this.integration, this.changed, this.flags, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
