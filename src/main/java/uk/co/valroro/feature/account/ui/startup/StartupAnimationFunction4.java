/*
 * Supplies the composable body of a navigation destination as a four-argument Kotlin function.
 * invoke casts its arguments to the animated scope, back-stack entry, composer and boxed changed
 * flags. It passes them, with the captured object, to one of two static content methods and
 * returns Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Shared lambda class for navigation destination content; type selects the destination.
public final class StartupAnimationFunction4 implements Function4
{
  public final int type;
  /**
   * The runtime class must match type: a PageNavigationImpl.AnonymousImpl for 0 and a Function1
   * for any other value, or the cast in invoke throws ClassCastException.
   */
  public final Object captured;

  public StartupAnimationFunction4(Object captured, int type) {
    this.type = type;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
    switch (this.type) {
      case 0:
        PageNavigationImpl.AnonymousImpl.forgotPasswordEntryContent((PageNavigationImpl.AnonymousImpl) this.captured, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      // Every value other than 0 lands here, not only 1.
      default:
        PageNavigationImpl.AuthenticatedImpl.walkthroughEntryContent((Function1) this.captured, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
  }
}
