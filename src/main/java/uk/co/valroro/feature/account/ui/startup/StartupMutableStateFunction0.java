/*
 * Holds a Compose MutableState and, when invoked with no arguments, passes it to
 * StartupScreenKt.setFlagTrue and returns Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared lambda class; type selects which body runs with the captured state.
public final class StartupMutableStateFunction0 implements Function0
{
  public final int type;
  public final MutableState state;

  public StartupMutableStateFunction0(MutableState state, int type) {
    this.type = type;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState;
    // Both branches run the same call, so type does not change behaviour here; any value, 0 or
    // not, calls setFlagTrue on the captured state.
    switch (this.type) {
      case 0:
        mutableState = this.state;
        StartupScreenKt.setFlagTrue(mutableState);
        return kotlin.Unit.INSTANCE;
      default:
        mutableState = this.state;
        StartupScreenKt.setFlagTrue(mutableState);
        return kotlin.Unit.INSTANCE;
    }
  }
}
