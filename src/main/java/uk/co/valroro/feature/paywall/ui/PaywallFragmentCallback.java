/*
 * Forwards one value to a PaywallFragment handler. Selector 0 passes a Paywall.Plan to
 * onPlanSelected, with the plan ahead of the fragment. Any other selector passes a Boolean loading
 * flag to onLoadingChanged. A value of the wrong type fails the cast.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallFragmentCallback implements Function1 {
    public final PaywallFragment fragment;
    public final int selector;

    public PaywallFragmentCallback(PaywallFragment paywallFragment, int i) {
        this.selector = i;
        this.fragment = paywallFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PaywallFragment.onPlanSelected((Paywall.Plan) obj, this.fragment);
            default:
                return PaywallFragment.onLoadingChanged(this.fragment, (Boolean) obj);
        }
    }
}
