/*
 * Binds one NavHostController to a no-argument action so a caller can trigger a navigation step
 * without holding the controller; type picks the StartupScreenKt method, and every branch returns
 * Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

// Shared lambda class; type selects which navigation action runs.
public final class StartupNavControllerFunction0 implements Function0
{
  /**
   * 0 walkthrough, 1 login, 2 register, 3 pop to start, 4 forgot password from start; any other
   * value opens the privacy policy route.
   */
  public final int type;
  public final NavHostController navController;

  public StartupNavControllerFunction0(NavHostController navController, int type) {
    this.type = type;
    this.navController = navController;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0:
        StartupScreenKt.navigateToWalkthroughPublic(this.navController);
        return kotlin.Unit.INSTANCE;
      case 1:
        StartupScreenKt.navigateToLoginPublic(this.navController);
        return kotlin.Unit.INSTANCE;
      case 2:
        StartupScreenKt.navigateToRegister(this.navController);
        return kotlin.Unit.INSTANCE;
      case 3:
        StartupScreenKt.popToStart(this.navController);
        return kotlin.Unit.INSTANCE;
      case 4:
        // Same call that StartupNavRouteFunction1 makes for its type 0, where the argument is
        // ignored.
        StartupScreenKt.navigateToForgotPasswordFromStart(this.navController);
        return kotlin.Unit.INSTANCE;
      default:
        StartupScreenKt.openPrivacyPolicyRoute(this.navController);
        return kotlin.Unit.INSTANCE;
    }
  }
}
