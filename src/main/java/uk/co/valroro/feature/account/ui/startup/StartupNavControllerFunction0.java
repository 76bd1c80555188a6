package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

// Shared lambda class; type selects which navigation action runs.
public final class StartupNavControllerFunction0 implements Function0
{
  /**
   * Types 0 to 4 each pick a navigation. Any other value opens the privacy-policy route, so a new
   * case must sit above the default.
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
        return StartupScreenKt.navigateToWalkthroughPublic(this.navController);
      case 1:
        return StartupScreenKt.navigateToLoginPublic(this.navController);
      case 2:
        return StartupScreenKt.navigateToRegister(this.navController);
      case 3:
        return StartupScreenKt.popToStart(this.navController);
      case 4:
        return StartupScreenKt.navigateToForgotPasswordFromStart(this.navController);
      default:
        return StartupScreenKt.openPrivacyPolicyRoute(this.navController);
    }
  }
}
