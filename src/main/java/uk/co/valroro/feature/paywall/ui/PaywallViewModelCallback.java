/*
 * Routes load and purchase outcomes into PaywallViewModel. The selector fixes the handler: 0 load
 * failure, 1 loading flag, 2 a ready PaywallUIEntity, 3 a loaded Paywall, 4 purchase result,
 * anything else purchase failure.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallViewModelCallback implements Function1 {
    public final PaywallViewModel viewModel;
    public final int selector;

    public PaywallViewModelCallback(PaywallViewModel paywallViewModel, int i) {
        this.selector = i;
        this.viewModel = paywallViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Selectors 0 and default both expect a Throwable, and 1 and 4 both expect a
                // Boolean. Within each pair, a wrong selector passes the cast and silently reaches
                // the other handler.
                return PaywallViewModel.onLoadFailed(this.viewModel, (Throwable) obj);
            case 1:
                return PaywallViewModel.onLoadingChanged(this.viewModel, (Boolean) obj);
            case 2:
                return PaywallViewModel.onUiEntityReady(this.viewModel, (PaywallUIEntity) obj);
            case 3:
                return PaywallViewModel.onPaywallLoaded(this.viewModel, (Paywall) obj);
            case 4:
                return PaywallViewModel.onPurchaseResult(this.viewModel, (Boolean) obj);
            default:
                return PaywallViewModel.onPurchaseFailed(this.viewModel, (Throwable) obj);
        }
    }
}
