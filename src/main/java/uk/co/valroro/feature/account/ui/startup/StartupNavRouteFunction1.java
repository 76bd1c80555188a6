/*
 * Single-argument navigation callback bound to a NavHostController, returning Unit in both
 * branches.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.AuthFlow;

// Shared lambda class; type selects which navigation action runs.
public final class StartupNavRouteFunction1 implements Function1
{
  public final int type;
  public final NavHostController navController;

  public StartupNavRouteFunction1(NavHostController navController, int type) {
    this.type = type;
    this.navController = navController;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.type) {
      case 0:
        // Type 0 ignores the incoming value entirely and always goes to forgot password.
        StartupScreenKt.navigateToForgotPasswordFromStart(this.navController);
        return kotlin.Unit.INSTANCE;
      default:
        // Any other type requires the value to be an AuthFlow; a different object fails the cast,
        // and the flow decides the destination.
        StartupScreenKt.navigateToAuthFlow(this.navController, (AuthFlow) value);
        return kotlin.Unit.INSTANCE;
    }
  }
}
