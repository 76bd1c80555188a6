package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Action;

/**
 * An {@code Action} that dispatches to one of three static methods selected by {@code index}.
 */
public final class ViewModelAction implements Action {
  public final int index;
  /**
   * The type it must have depends on index. Indexes 0 and 1 need a SetupAccountScreenViewModel,
   * and any other value needs a WalkthroughStepUI. A mismatch throws when run is called.
   */
  public final Object invoke;

  public ViewModelAction(final Object invoke, final int index) {
    this.index = index;
    this.invoke = invoke;
  }

  @Override
  public final void run() {
    // Any index other than 0 or 1 runs completeStep.
    switch (this.index) {
      case 0: ((SetupAccountScreenViewModel)this.invoke).trackProfileSetupEvent(); return;
      case 1: ((SetupAccountScreenViewModel)this.invoke).clearUploadProgress(); return;
      default: WalkthroughViewModel.completeStep((WalkthroughStepUI)this.invoke); return;
    }
  }
}
