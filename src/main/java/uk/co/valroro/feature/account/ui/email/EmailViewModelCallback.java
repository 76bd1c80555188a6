/*
 * Adapts the success and error callbacks of the email confirmation check to static handlers on the
 * view model, and always returns kotlin.Unit.
 */
package uk.co.valroro.feature.account.ui.email;

import kotlin.jvm.functions.Function1;

// Forwards the callback to the view model handler selected by kind.
public final class EmailViewModelCallback implements Function1 {
  public final int kind;
  public final EmailConfirmationFragment.ViewModel viewModel;
  public EmailViewModelCallback(EmailConfirmationFragment.ViewModel viewModel,
      int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kind 0 expects a Throwable. Every other kind is treated as a result and its argument is cast
    // to Boolean.
    switch (kind) {
      case 0:
        EmailConfirmationFragment.ViewModel.onConfirmationError(this.viewModel, (Throwable) obj);
        return kotlin.Unit.INSTANCE;
      default:
        EmailConfirmationFragment.ViewModel.onConfirmationResult(this.viewModel, (Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }
  }
}
