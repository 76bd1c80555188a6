package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared lambda class; type selects which body runs with the captured callback.
public final class StartupNavFunction0 implements Function0
{
  /**
   * Type 0 runs the completion action. Type 1 and every other value hand over the same way,
   * through StartupScreenKt.invokeNullCallback with the captured callback.
   */
  public final int type;
  public final Function1 callback;

  public StartupNavFunction0(Function1 callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0:
        PageNavigationImpl.AuthenticatedImpl.completionEntryAction(this.callback);
        return kotlin.Unit.INSTANCE;
      case 1:
        StartupScreenKt.invokeNullCallback(this.callback);
        return kotlin.Unit.INSTANCE;
      default:
        StartupScreenKt.invokeNullCallback(this.callback);
        return kotlin.Unit.INSTANCE;
    }
  }
}
