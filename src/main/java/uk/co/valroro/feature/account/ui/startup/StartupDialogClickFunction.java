/*
 * Wraps three single-argument callbacks in one Function1, a dialog dismiss handler, a deep-link
 * handler on the activity and a state selector, chosen by type.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared lambda class; type selects which body runs with the captured value.
public final class StartupDialogClickFunction implements Function1
{
  public final int type;
  /**
   * Must be a Function0 for type 0, a StartupActivity for 1 and a StartupScreenState otherwise;
   * the invoke argument must match as DialogInterface, String or StartupScreenState.
   */
  public final Object captured;

  public StartupDialogClickFunction(Object captured, int type) {
    this.type = type;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.type) {
      case 0:
        ForceUpgradeDialogFactory.invokeOnDismiss((Function0) this.captured,
            (DialogInterface) value);
        return kotlin.Unit.INSTANCE;
      case 1:
        ((StartupActivity) this.captured).processDeepLink((String) value);
        return kotlin.Unit.INSTANCE;
      default:
        // Only this branch returns the called method's result instead of Unit.
        return StartupViewModel.selectState((StartupScreenState) this.captured,
            (StartupScreenState) value);
    }
  }
}
