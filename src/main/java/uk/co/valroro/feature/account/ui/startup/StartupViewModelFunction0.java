/*
 * No-argument action bound to a StartupViewModel that calls one of its methods and returns Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

// Shared lambda class; type selects which body runs with the captured view model.
public final class StartupViewModelFunction0 implements Function0
{
  public final int type;
  public final StartupViewModel viewModel;

  public StartupViewModelFunction0(StartupViewModel viewModel, int type) {
    this.type = type;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    StartupViewModel model;
    // 0 and 1 both call hideUpgradeNotification; every other value, including 2 and negatives,
    // calls load, so only that split changes behaviour.
    switch (this.type) {
      case 0:
        model = this.viewModel;
        model.hideUpgradeNotification();
        return kotlin.Unit.INSTANCE;
      case 1:
        model = this.viewModel;
        model.hideUpgradeNotification();
        return kotlin.Unit.INSTANCE;
      case 2:
        model = this.viewModel;
        model.load();
        return kotlin.Unit.INSTANCE;
      default:
        model = this.viewModel;
        model.load();
        return kotlin.Unit.INSTANCE;
    }
  }
}
