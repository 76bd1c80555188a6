/*
 * Provides content for three navigation destinations that each take two Function0 actions plus one
 * captured value. invoke casts its four arguments to the scope, back-stack entry, composer and
 * changed flags. It forwards them, after the stored actions, to the login, change-password or
 * register content method chosen by type, and every branch returns Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Shared lambda class for navigation destination content; type selects the destination.
public final class StartupComposeFunction4 implements Function4
{
  public final int type;
  /**
   * Cast in invoke to Function1 for type 0, Function0 for type 1 and
   * PageNavigationImpl.AnonymousImpl otherwise, so it must suit the type given.
   */
  public final Object captured;
  public final Function0 firstAction;
  public final Function0 secondAction;

  public StartupComposeFunction4(Object captured, Function0 firstAction, Function0 secondAction, int type) {
    this.type = type;
    this.captured = captured;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
  }

  /**
   * Fixes type to 1, so captured must be the Function0 that changePasswordEntryContent takes after
   * the two actions; the argument order differs from the four-argument constructor.
   */
  public StartupComposeFunction4(Function0 firstAction, Function0 secondAction, Function0 captured) {
    this.type = 1;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
    switch (this.type) {
      case 0:
        PageNavigationImpl.AnonymousImpl.loginEntryContent((Function1) this.captured, this.firstAction, this.secondAction, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      case 1:
        PageNavigationImpl.AnonymousImpl.changePasswordEntryContent(this.firstAction, this.secondAction, (Function0) this.captured, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      // Any type other than 0 or 1 reaches the register content.
      default:
        PageNavigationImpl.AnonymousImpl.registerEntryContent((PageNavigationImpl.AnonymousImpl) this.captured, this.firstAction, this.secondAction, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
  }
}
