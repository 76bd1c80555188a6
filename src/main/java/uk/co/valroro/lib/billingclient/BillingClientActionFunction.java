/*
 * Routes one Kotlin single-argument callback to one of four handlers in BillingClientRxImpl or
 * BillingClientRxFactory, chosen by the selector fixed at construction; every branch passes the
 * held BillingClientRxImpl as the first argument.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.functions.Function1;

// Shared implementation of several billing client callbacks; the selector decides which one runs.
public final class BillingClientActionFunction implements Function1 {
    public final int selector;
    public final BillingClientRxImpl impl;

    public BillingClientActionFunction(BillingClientRxImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        BillingClientRxImpl billingClientRxImpl = this.impl;
        // The argument is cast to the type the chosen handler expects: selectors 0 and 1 need a
        // BillingClient, 2 needs a PurchasesUpdateListenerError, and 3 or any other value needs a
        // SetupError. A mismatched argument throws ClassCastException.
        switch (selector) {
            case 0:
                return BillingClientRxFactory.onClientCreated(billingClientRxImpl, (BillingClient) obj);
            case 1:
                return BillingClientRxImpl.onBillingClientReady(billingClientRxImpl, (BillingClient) obj);
            case 2:
                return BillingClientRxImpl.onPurchasesUpdateError(billingClientRxImpl, (BillingEvent.PurchasesUpdateListenerError) obj);
            default:
                return BillingClientRxImpl.onSetupError(billingClientRxImpl, (BillingEvent.SetupError) obj);
        }
    }
}
