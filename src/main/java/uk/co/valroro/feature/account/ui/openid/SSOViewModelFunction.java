/*
 * Wraps sign-in actions as Kotlin no-argument functions: id 0 resets sign-in, id 1 starts it, and
 * any other id sets the authenticated state. Each one returns Unit.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.jvm.functions.Function0;

/** Routes each id to a no-argument action on the view model. */
public final class SSOViewModelFunction implements Function0 {
  public final SSOViewModel viewModel;

  public final int id;

  public SSOViewModelFunction(SSOViewModel viewModel, int id) {
    this.viewModel = viewModel;
    this.id = id;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0: {
        SSOOpenidScreenKt.resetSignIn(viewModel);
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        SSOOpenidScreenKt.startSignIn(viewModel);
        return kotlin.Unit.INSTANCE;
      }
      // Reached by every id other than 0 and 1.
      default: {
        viewModel.setAuthenticatedState();
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
