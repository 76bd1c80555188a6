/*
 * Captures a FragmentActivity and a PaywallActivity.Contract for PaywallNavigationImpl.Factory.
 * With selector 0, the argument is treated as a Function1 and passed to registerPaywallLauncher.
 * With any other value, it is treated as PaywallNavigation.Args and passed to openPaywall. Either
 * way, the activity and contract go first in the same order, and the factory's result is returned.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class PaywallNavigationFactoryFunction implements Function1 {
    public final FragmentActivity activity;
    public final PaywallActivity.Contract contract;
    public final int selector;

    public PaywallNavigationFactoryFunction(FragmentActivity fragmentActivity, PaywallActivity.Contract contract, int i) {
        this.selector = i;
        this.activity = fragmentActivity;
        this.contract = contract;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PaywallNavigationImpl.Factory.registerPaywallLauncher(this.activity, this.contract, (Function1) obj);
            default:
                return PaywallNavigationImpl.Factory.openPaywall(this.activity, this.contract, (PaywallNavigation.Args) obj);
        }
    }
}
