/*
 * Wraps a modifier, a FriendFeedScreenViewModel and NavEvents into a function of a Composer and an
 * Integer; id 0 runs friendFeedTopBar and any other id runs friendFeedContentWrapper.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FriendFeedScreenLambda implements Function2 {
  // Selects which lambda body this instance runs.
  public final int functionId;

  public final Modifier modifier;

  public final FriendFeedScreenViewModel viewModel;

  public final NavEvents navEvents;

  public FriendFeedScreenLambda(Modifier modifier, FriendFeedScreenViewModel viewModel,
      NavEvents navEvents, int functionId) {
    this.functionId = functionId;
    this.modifier = modifier;
    this.viewModel = viewModel;
    this.navEvents = navEvents;
  }

  /**
   * Both arguments are cast before the call, so a first argument that is not a Composer, or a
   * second that is not an Integer, throws ClassCastException.
   */
  @Override
  public final Object invoke(Object composer, Object changed) {
    switch(functionId) {
      case 0:
        // The target's result is returned as is, unlike FriendFeedScreenContentLambda, which
        // always returns Unit.
        return FriendFeedScreenKt
            .friendFeedTopBar(modifier,viewModel,navEvents,(Composer) composer,(Integer) changed);
      default:
        return FriendFeedScreenKt
            .friendFeedContentWrapper(modifier,viewModel,navEvents,(Composer) composer,(Integer) changed);
    }
  }
}
