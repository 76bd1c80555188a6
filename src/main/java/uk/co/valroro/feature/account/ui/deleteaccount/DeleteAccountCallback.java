/*
 * Adapts one-argument Kotlin callbacks to static handlers on DeleteAccountViewModel, so one class
 * can stand in for several lambdas given to asynchronous work. Each instance is tied to one
 * handler by kind when it is built, and it always returns kotlin.Unit.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult;
import uk.co.valroro.feature.paywall.domain.Paywall;

// Forwards the callback to the view model handler selected by kind.
public final class DeleteAccountCallback implements Function1 {
  public final int kind;
  public final DeleteAccountViewModel viewModel;
  public DeleteAccountCallback(DeleteAccountViewModel deleteAccountViewModel, int kind) {
    this.kind = kind;
    this.viewModel = deleteAccountViewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kinds 0 to 3 each have their own case. Any other value, such as 4 or -1, falls to the page
    // handler, so the argument must then be a DeleteAccountPage or the cast throws
    // ClassCastException.
    switch (kind) {
      case 0:
        DeleteAccountViewModel.onDeleteAccountError(this.viewModel, (Throwable) obj);
        return kotlin.Unit.INSTANCE;
      case 1:
        DeleteAccountViewModel.onDeleteAccountResult(this.viewModel, (DeleteAccountResult) obj);
        return kotlin.Unit.INSTANCE;
      case 2:
        DeleteAccountViewModel.onPaywall(this.viewModel, (Paywall) obj);
        return kotlin.Unit.INSTANCE;
      case 3:
        DeleteAccountViewModel.onPaywallError(this.viewModel, (Throwable) obj);
        return kotlin.Unit.INSTANCE;
      default:
        DeleteAccountViewModel.onPage(this.viewModel, (DeleteAccountPage) obj);
        return kotlin.Unit.INSTANCE;
    }
  }
}
