/*
 * Delivers the outcome of a subscription restore to RestoreSubscriptionsAction.ViewModel. Selector
 * 0 passes the restored List to onRestored. Any other value passes the Throwable to
 * onRestoreFailed.
 */
package uk.co.valroro.feature.paywall.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RestoreSubscriptionsCallback implements Function1 {
    public final RestoreSubscriptionsAction.ViewModel viewModel;
    public final int selector;

    public RestoreSubscriptionsCallback(RestoreSubscriptionsAction.ViewModel viewModel, int i) {
        this.selector = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // List is a raw type, so the cast does not check the element type.
                return RestoreSubscriptionsAction.ViewModel.onRestored(this.viewModel, (List) obj);
            default:
                return RestoreSubscriptionsAction.ViewModel.onRestoreFailed(this.viewModel, (Throwable) obj);
        }
    }
}
