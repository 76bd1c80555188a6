/*
 * Single-argument callback that casts its value to String and passes it, with the captured
 * Function1, to a StartupScreenKt method, returning that result.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function1;

// Shared lambda class; type selects which body runs with the captured callback.
public final class StartupStringFunction1 implements Function1
{
  public final int type;
  public final Function1 callback;

  public StartupStringFunction1(Function1 callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object value) {
    // 0 uses invokeStringCallback; every other type uses invokeStringCallbackPublic.
    switch (this.type) {
      case 0:
        return StartupScreenKt.invokeStringCallback((String) value, this.callback);
      default:
        return StartupScreenKt.invokeStringCallbackPublic((String) value, this.callback);
    }
  }
}
