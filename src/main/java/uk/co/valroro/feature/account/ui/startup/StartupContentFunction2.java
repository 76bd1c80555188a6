/*
 * Composes one of two screen bodies as a Kotlin Function2 taking a composer and changed flags.
 * Both constructors capture the same user, nav controller, page navigation, callback and flags and
 * differ only in the type they fix, so the parameter order used at the call site picks the branch.
 * invoke copies the fields into locals, unboxes the flags and returns the result of the chosen
 * StartupScreenKt method.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable lambda class; type selects which content is composed.
public final class StartupContentFunction2 implements Function2
{
  public final int type;
  public final AuthenticatedUser user;
  public final NavHostController navController;
  public final PageNavigation.Authenticated navigation;
  public final Function1 onAuthenticated;
  /**
   * Flags captured at construction; they are passed on beside, not merged with, the flags given to
   * invoke.
   */
  public final int changedFlags;

  public StartupContentFunction2(AuthenticatedUser user, NavHostController navController,
      PageNavigation.Authenticated navigation, Function1 onAuthenticated, int changedFlags) {
    this.type = 0;
    this.user = user;
    this.navController = navController;
    this.navigation = navigation;
    this.onAuthenticated = onAuthenticated;
    this.changedFlags = changedFlags;
  }

  /**
   * Takes the callback second instead of fourth; this ordering sets type 1, which routes to
   * completeOnboardingPublic, while the other order gives authenticatedScreenPublic.
   */
  public StartupContentFunction2(AuthenticatedUser user, Function1 onAuthenticated,
      NavHostController navController, PageNavigation.Authenticated navigation, int changedFlags) {
    this.type = 1;
    this.user = user;
    this.onAuthenticated = onAuthenticated;
    this.navController = navController;
    this.navigation = navigation;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    AuthenticatedUser user = this.user;
    NavHostController controller = this.navController;
    PageNavigation.Authenticated pageNavigation = this.navigation;
    Function1 callback = this.onAuthenticated;
    int flags2 = this.changedFlags;
    Composer composer = (Composer) composerArg;
    // Unboxing throws NullPointerException if invoke receives null for the flags.
    int flags = (Integer) changed;
    switch (this.type) {
      case 0:
        return StartupScreenKt.authenticatedScreenPublic(
            user, controller, pageNavigation, callback,
            flags2, composer, flags);
      default:
        return StartupScreenKt.completeOnboardingPublic(
            user, controller, pageNavigation, callback,
            flags2, composer, flags);
    }
  }
}
