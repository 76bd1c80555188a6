/*
 * No-argument action pairing a MutableState with a Function0 and handing both, state first, to one
 * of three StartupScreenKt methods, returning that method's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared lambda class; type selects which body runs with the captured state and action.
public final class StartupStateFunction0 implements Function0
{
  /**
   * 0 calls setFlagThenRunOnDismiss, 1 setFlagThenRunWrapper and every other value
   * setFlagThenRunPublic.
   */
  public final int type;
  public final Function0 action;
  public final MutableState state;

  public StartupStateFunction0(Function0 action, MutableState state, int type) {
    this.type = type;
    this.action = action;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    Function0 function0;
    switch (this.type) {
      case 0:
        function0 = this.action;
        return StartupScreenKt.setFlagThenRunOnDismiss(this.state, function0);
      case 1:
        function0 = this.action;
        return StartupScreenKt.setFlagThenRunWrapper(this.state, function0);
      default:
        function0 = this.action;
        return StartupScreenKt.setFlagThenRunPublic(this.state, function0);
    }
  }
}
