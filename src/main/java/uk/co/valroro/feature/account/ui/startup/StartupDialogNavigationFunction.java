/*
 * Single-argument callback holding three captured objects. By type it configures a
 * misconfigured-upgrade dialog on a MessageDialogBuilder, opens a URL string using the activity,
 * coroutine scope and snackbar wrapper, or adds the authenticated graph to a NavGraphBuilder. Each
 * branch returns whatever its static method returns.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

// Shared lambda class; type selects which body runs with the captured values.
public final class StartupDialogNavigationFunction implements Function1
{
  public final int type;
  /**
   * The three slots have no fixed types; invoke casts them per branch, so objects meant for
   * another type fail with ClassCastException on the first call.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public StartupDialogNavigationFunction(Object first, Object second, Object third, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.type) {
      case 0:
        return ForceUpgradeDialogFactory.configureMisconfiguredDialog(
            (ForceUpgradeDialogFactory) this.first, (UpgradeStrategy.Misconfigured) this.second,
            (Function0) this.third, (MessageDialogBuilder) value);
      case 1:
        return StartupScreenKt.openUrlPublic((ComponentActivity) this.first,
            (CoroutineScope) this.second, (SnackbarHostStateWrapper) this.third, (String) value);
      // Every type other than 0 and 1 builds the authenticated graph.
      default:
        return StartupScreenKt.addAuthenticatedGraphPublic(
            (PageNavigation.Authenticated) this.first, (NavHostController) this.second,
            (Function1) this.third, (NavGraphBuilder) value);
    }
  }
}
