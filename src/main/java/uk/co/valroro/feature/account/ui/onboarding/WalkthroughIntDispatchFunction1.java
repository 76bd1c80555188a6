/*
 * Binds a WalkthroughViewModel to a callback that takes an Integer. invoke forwards both to one of
 * three WalkthroughFragmentKt handlers chosen by index, and every case returns Unit.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

/**
 * A {@code Function1} that dispatches to one of three static methods selected by {@code index}.
 */
public final class WalkthroughIntDispatchFunction1 implements Function1 {
  public final int index;
  public final WalkthroughViewModel viewModel;

  public WalkthroughIntDispatchFunction1(final WalkthroughViewModel viewModel, final int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(final Object p1) {
    // Index 0 calls selectStep, 1 calls notifyPageChanged and any other value calls
    // notifyPageScrolled. Each receives the same view model and Integer.
    switch (this.index) {
      case 0: WalkthroughFragmentKt.selectStep(this.viewModel, (Integer)p1); return kotlin.Unit.INSTANCE;
      case 1: WalkthroughFragmentKt.notifyPageChanged(this.viewModel, (Integer)p1); return kotlin.Unit.INSTANCE;
      default: WalkthroughFragmentKt.notifyPageScrolled(this.viewModel, (Integer)p1); return kotlin.Unit.INSTANCE;
    }
  }
}
