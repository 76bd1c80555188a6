/*
 * Wraps three no-argument actions on RestoreSubscriptionsAction.ViewModel as a Function0. The
 * selector fixed at construction decides which one runs.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function0;

public final class RestoreSubscriptionsSupplier implements Function0 {
    public final RestoreSubscriptionsAction.ViewModel viewModel;
    public final int selector;

    public RestoreSubscriptionsSupplier(RestoreSubscriptionsAction.ViewModel viewModel, int i) {
        this.selector = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        if (i == 0) {
            return RestoreSubscriptionsAction.ViewModel.restoreSubscriptions(this.viewModel);
        }
        // The checks run as "0, then not 1". So 0 starts the restore, 1 confirms it, and any other
        // value, such as 2 or -1, dismisses it.
        if (i != 1) {
            return RestoreSubscriptionsAction.ViewModel.onRestoreDismissed(this.viewModel);
        }
        return RestoreSubscriptionsAction.ViewModel.onRestoreConfirmed(this.viewModel);
    }
}
