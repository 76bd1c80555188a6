/*
 * Feeds single values back into SingleTierPaywallContainer, always with the captured container
 * first. Selector 0 passes a chosen PlanListItem to onPlanSelected. Any other value passes a
 * loaded raw List to onPlansLoaded.
 */
package uk.co.valroro.feature.paywall.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SingleTierPaywallCallback implements Function1 {
    public final SingleTierPaywallContainer container;
    public final int selector;

    public SingleTierPaywallCallback(SingleTierPaywallContainer singleTierPaywallContainer, int i) {
        this.selector = i;
        this.container = singleTierPaywallContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return SingleTierPaywallContainer.onPlanSelected(this.container, (PlanListItem) obj);
            default:
                return SingleTierPaywallContainer.onPlansLoaded(this.container, (List) obj);
        }
    }
}
