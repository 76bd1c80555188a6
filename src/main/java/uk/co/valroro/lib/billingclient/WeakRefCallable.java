/*
 * Wraps a WeakReference in a Callable whose call() hands that reference to one of three
 * BillingClientRxImpl activity lookups, chosen by the selector. The reference itself is passed
 * rather than its referent, so the lookup sees whatever the reference holds at call time.
 */
package uk.co.valroro.lib.billingclient;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

// Shared implementation of several activity lookups; the selector decides which one runs.
public final class WeakRefCallable implements Callable {
    public final int selector;

    public final WeakReference reference;

    public WeakRefCallable(WeakReference weakReference, int selector) {
        this.selector = selector;
        this.reference = weakReference;
    }

    @Override
    public final Object call() {
        int selector = this.selector;
        WeakReference weakReference = this.reference;
        switch (selector) {
            case 0:
                return BillingClientRxImpl.getActivity(weakReference);
            case 1:
                return BillingClientRxImpl.getActivityFromReference(weakReference);
            // Selector 2 and any other unlisted value use getActivityOrThrow.
            default:
                return BillingClientRxImpl.getActivityOrThrow(weakReference);
        }
    }
}
