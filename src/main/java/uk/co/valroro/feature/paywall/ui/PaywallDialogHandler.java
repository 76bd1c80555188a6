/*
 * Binds a PaywallFragment and a Paywall.Plan into a Function1 with two uses. It can configure the
 * plan dialog through a MessageDialogBuilder, or react to the dialog's confirmation through its
 * DialogInterface.
 */
package uk.co.valroro.feature.paywall.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class PaywallDialogHandler implements Function1 {
    public final int selector;
    public final PaywallFragment fragment;
    public final Paywall.Plan plan;

    /**
     * Putting the plan first sets selector 1, the confirmation path. The constructor below takes
     * the fragment first and sets selector 0, so the argument order alone decides the behaviour.
     */
    public PaywallDialogHandler(Paywall.Plan plan, PaywallFragment paywallFragment) {
        this.selector = 1;
        this.plan = plan;
        this.fragment = paywallFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PaywallFragment.configurePlanDialog(this.fragment, this.plan, (MessageDialogBuilder) obj);
            default:
                return PaywallFragment.onPlanDialogConfirmed(this.plan, this.fragment, (DialogInterface) obj);
        }
    }

    public PaywallDialogHandler(PaywallFragment paywallFragment, Paywall.Plan plan) {
        this.selector = 0;
        this.fragment = paywallFragment;
        this.plan = plan;
    }
}
