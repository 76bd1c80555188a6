package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult;
import uk.co.valroro.feature.paywall.domain.Paywall;

// Forwards the callback to the view model handler selected by kind.
public final class DeleteAccountCallback implements Function1 {
  /**
   * Fixed at construction; chooses the handler on every call.
   */
  public final int kind;
  public final DeleteAccountViewModel viewModel;
  public DeleteAccountCallback(DeleteAccountViewModel deleteAccountViewModel, int i) {
    this.kind = i;
    this.viewModel = deleteAccountViewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kinds 0 and 3 expect a Throwable, 1 a DeleteAccountResult and 2 a Paywall. Any other kind
    // falls to onPage, so an argument of the wrong type fails at the cast.
    switch (kind) {
      case 0:
        return DeleteAccountViewModel.onDeleteAccountError(this.viewModel, (Throwable) obj);
      case 1:
        return DeleteAccountViewModel.onDeleteAccountResult(this.viewModel, (DeleteAccountResult) obj);
      case 2:
        return DeleteAccountViewModel.onPaywall(this.viewModel, (Paywall) obj);
      case 3:
        return DeleteAccountViewModel.onPaywallError(this.viewModel, (Throwable) obj);
      default:
        return DeleteAccountViewModel.onPage(this.viewModel, (DeleteAccountPage) obj);
    }
  }
}
