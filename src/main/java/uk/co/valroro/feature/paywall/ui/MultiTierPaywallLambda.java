/*
 * Adapts two MultiTierPaywallContainer handlers to a one-argument Function1, with the captured
 * container always passed first. Selector 0 forwards a clicked URL string to onUrlClicked. Any
 * other selector forwards a Paywall.Plan to onPlanPurchased.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class MultiTierPaywallLambda implements Function1 {
    public final MultiTierPaywallContainer container;
    public final int selector;

    public MultiTierPaywallLambda(MultiTierPaywallContainer multiTierPaywallContainer, int i) {
        this.selector = i;
        this.container = multiTierPaywallContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return MultiTierPaywallContainer.onUrlClicked(this.container, (String) obj);
            default:
                return MultiTierPaywallContainer.onPlanPurchased(this.container, (Paywall.Plan) obj);
        }
    }
}
