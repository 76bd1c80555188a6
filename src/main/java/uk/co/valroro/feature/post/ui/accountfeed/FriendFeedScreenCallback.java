/*
 * Exposes two FriendFeedScreenKt functions bound to a FriendFeedScreenViewModel as a one-argument
 * Kotlin function, with functionId picking which one runs.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation;
import uk.co.valroro.feature.post.ui.feed.FeedItem;

public final class FriendFeedScreenCallback implements Function1 {
  // Selects which lambda body this instance runs.
  public final int functionId;

  public final FriendFeedScreenViewModel viewModel;

  public FriendFeedScreenCallback(FriendFeedScreenViewModel viewModel, int functionId) {
    this.functionId = functionId;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object argument) {
    // Id 0 casts the argument to FeedCardNavigation and any other id to FeedItem.Data, so an
    // argument of the wrong type throws ClassCastException.
    switch(functionId) {
      case 0:
        return FriendFeedScreenKt.withProfileNavigation(viewModel,(FeedCardNavigation) argument);
      default:
        return FriendFeedScreenKt.profileFeedActionEventEntry(viewModel,(FeedItem.Data) argument);
    }
  }
}
