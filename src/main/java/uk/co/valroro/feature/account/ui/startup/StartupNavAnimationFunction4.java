/*
 * Supplies content for five navigation destinations that each need a single Function0 action.
 * invoke casts its four arguments to the animated scope, back-stack entry, composer and boxed
 * changed flags. It passes them, after the action, to the content method chosen by type and
 * returns Unit.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// Shared lambda class for navigation destination content; type selects the destination.
public final class StartupNavAnimationFunction4 implements Function4
{
  /**
   * 0 picks samlEntryContent, 1 welcomeEntryContent, 2 selectCommunityEntryContent, 3
   * ssoOpenidEntryContent and any other value profileSetupEntryContent.
   */
  public final int type;
  public final Function0 action;

  /**
   * Type comes first here, unlike the sibling content classes in this package, which take it last.
   */
  public StartupNavAnimationFunction4(int type, Function0 action) {
    this.type = type;
    this.action = action;
  }

  @Override
  public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
    switch (this.type) {
      case 0:
        PageNavigationImpl.AnonymousImpl.samlEntryContent(this.action,
            (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      case 1:
        PageNavigationImpl.AnonymousImpl.welcomeEntryContent(this.action,
            (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      case 2:
        PageNavigationImpl.AnonymousImpl.selectCommunityEntryContent(this.action,
            (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      case 3:
        PageNavigationImpl.AnonymousImpl.ssoOpenidEntryContent(this.action,
            (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
      // Unlike the four cases above, this branch calls into AuthenticatedImpl rather than
      // AnonymousImpl, so any value outside 0 to 3 reaches an authenticated destination.
      default:
        PageNavigationImpl.AuthenticatedImpl.profileSetupEntryContent(this.action,
            (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
  }
}
