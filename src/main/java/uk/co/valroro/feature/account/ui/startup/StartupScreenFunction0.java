/*
 * No-argument action carrying up to three captured objects. By type it dispatches to a
 * required-upgrade handler, an upgrade-dismiss handler, a store-opening call or post-login
 * navigation in StartupScreenKt, and returns the called method's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;

// Shared lambda class; type selects which body runs with the captured values.
public final class StartupScreenFunction0 implements Function0
{
  public final int type;
  /**
   * Slot types depend on type: for 0 an UpgradeStrategy, Function1 and Function0; for 1 an
   * UpgradeStrategy, Activity and MutableState; for 2 a ComponentActivity, CoroutineScope and
   * SnackbarHostStateWrapper.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public StartupScreenFunction0(Object first, Object second, Object third, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Fixes type to 3 and stores the nav controller in third and the callback in second, the slots
   * the default branch reads when it calls navigateAfterAnonymousLoginPublic.
   */
  public StartupScreenFunction0(AnonymousUser user, NavHostController navController, Function1 onNavigate) {
    this.type = 3;
    this.first = user;
    this.third = navController;
    this.second = onNavigate;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0:
        return StartupScreenKt.handleRequiredUpgradePublic((UpgradeStrategy) this.first,
            (Function1) this.second, (Function0) this.third);
      case 1:
        return StartupScreenKt.onUpgradeDismissPublic((UpgradeStrategy) this.first,
            (Activity) this.second, (MutableState) this.third);
      case 2:
        return StartupScreenKt.openPlayStore((ComponentActivity) this.first,
            (CoroutineScope) this.second, (SnackbarHostStateWrapper) this.third);
      // Any type other than 0 to 2 uses this branch, so the slots must hold an AnonymousUser, a
      // Function1 and a NavHostController.
      default:
        return StartupScreenKt.navigateAfterAnonymousLoginPublic((AnonymousUser) this.first,
            (NavHostController) this.third, (Function1) this.second);
    }
  }
}
