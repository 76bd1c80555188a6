/*
 * Runs one of five completion callbacks picked by variant, with no other state: variants 0–2 only
 * write debug log lines, 3 triggers the billing lock acknowledgement and every other value,
 * negatives included, triggers the lock cancellation.
 */
package uk.co.valroro.application;

import io.reactivex.functions.Action;

import timber.log.Timber;

import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;

public final class StartupCleanupAction implements Action {
    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int variant;

    public StartupCleanupAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                Timber.d("Success to log out the user on the API");
                return;
            case 1:
                Timber.d("We failed to find installation id");
                return;
            case 2:
                Timber.d("Success to clean up app state");
                return;
            case 3:
                GoogleBillingPurchaseItem.triggerLockAcknowledgement();
                return;
            default:
                GoogleBillingPurchaseItem.triggerLockCancellation();
                return;
        }
    }
}
