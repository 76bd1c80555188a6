/*
 * Adapts a LivestreamActivity to a one-argument Kotlin function that returns Unit. Variant 0 hands
 * a list of plans to the activity, and any other variant hands it a paywall navigation result.
 */
package uk.co.valroro.feature.livestream.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

public final class LivestreamActivityCallback implements Function1 {
    // Selects which activity callback this instance dispatches to.
    public final int variant;
    public final LivestreamActivity activity;

    public LivestreamActivityCallback(LivestreamActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The variant is fixed at construction, so one instance always takes the same branch. Any
        // value other than 0, including a negative one, goes to the paywall branch.
        switch (this.variant) {
            case 0:
                LivestreamActivity.forwardPlans(this.activity, (List) p1);
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamActivity.forwardPaywallResult(this.activity, (PaywallNavigation.Result) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
