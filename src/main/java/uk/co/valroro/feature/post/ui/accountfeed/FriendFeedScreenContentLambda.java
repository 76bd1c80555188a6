/*
 * Captures a modifier, a FriendFeedScreenViewModel, NavEvents and two flag ints so that a
 * composable entry can be rerun later as a function of a Composer and an Integer. Id 0 calls
 * friendFeedScreenEntry and any other id calls friendFeedContentEntry, each with the same captured
 * values; both paths return Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FriendFeedScreenContentLambda implements Function2 {
  public final int defaultFlags;

  public final int changedFlags;

  // Selects which lambda body this instance runs.
  public final int functionId;

  public final Modifier modifier;

  public final FriendFeedScreenViewModel viewModel;

  public final NavEvents navEvents;

  /**
   * changedFlags comes before defaultFlags in these parameters, the opposite of the field
   * declarations, and is forwarded first to both targets.
   */
  public FriendFeedScreenContentLambda(Modifier modifier, FriendFeedScreenViewModel viewModel,
      NavEvents navEvents, int changedFlags, int defaultFlags, int functionId) {
    this.functionId = functionId;
    this.modifier = modifier;
    this.viewModel = viewModel;
    this.navEvents = navEvents;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch(functionId) {
      case 0:
        // The second invoke argument is cast to Integer, so callers must pass a boxed Integer.
        FriendFeedScreenKt.friendFeedScreenEntry(modifier,viewModel,navEvents,changedFlags,defaultFlags,(Composer) composer,(Integer) changed); return kotlin.Unit.INSTANCE;
      default:
        FriendFeedScreenKt.friendFeedContentEntry(modifier,viewModel,navEvents,changedFlags,defaultFlags,(Composer) composer,(Integer) changed); return kotlin.Unit.INSTANCE;
    }
  }
}
