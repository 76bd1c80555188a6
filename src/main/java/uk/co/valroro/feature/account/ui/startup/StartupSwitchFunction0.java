/*
 * No-argument action with one captured target whose class depends on the branch.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.ui.register.RegisterScreenKt;

// Shared lambda class; type selects which body runs with the captured value.
public final class StartupSwitchFunction0 implements Function0
{
  public final int type;
  /**
   * A PageNavigationImpl for type 0, whose createAnonymous result is returned; a Function0 for any
   * other type, run through RegisterScreenKt.runCallback with Unit returned.
   */
  public final Object target;

  public StartupSwitchFunction0(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0:
        return PageNavigationImpl.createAnonymous((PageNavigationImpl) this.target);
      default:
        RegisterScreenKt.runCallback((Function0) this.target);
        return kotlin.Unit.INSTANCE;
    }
  }
}
