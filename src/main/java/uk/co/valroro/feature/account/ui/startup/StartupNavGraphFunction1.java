/*
 * Graph-building callback for NavGraphBuilder. invoke casts its single argument to the builder and
 * passes it, after the captured start navigation and onNavigate callback, to one of three
 * StartupScreenKt graph methods, returning that method's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

// Shared lambda class building navigation graphs; type selects the graph.
public final class StartupNavGraphFunction1 implements Function1
{
  /**
   * 0 selects authenticatedGraphPublic, 1 authenticatedGraph and every other value
   * authenticatedSecondaryGraph.
   */
  public final int type;
  public final PageNavigation.Authenticated start;
  public final Function1 onNavigate;

  public StartupNavGraphFunction1(PageNavigation.Authenticated start, Function1 onNavigate, int type) {
    this.type = type;
    this.start = start;
    this.onNavigate = onNavigate;
  }

  @Override
  public final Object invoke(Object builder) {
    switch (this.type) {
      case 0:
        return StartupScreenKt.authenticatedGraphPublic(this.start, this.onNavigate, (NavGraphBuilder) builder);
      case 1:
        return StartupScreenKt.authenticatedGraph(this.start, this.onNavigate, (NavGraphBuilder) builder);
      default:
        return StartupScreenKt.authenticatedSecondaryGraph(this.start, this.onNavigate, (NavGraphBuilder) builder);
    }
  }
}
