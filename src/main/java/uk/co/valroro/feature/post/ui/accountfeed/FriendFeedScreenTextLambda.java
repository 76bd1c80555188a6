/*
 * Renders a captured string through one of two FriendFeedScreenKt composables when called with a
 * Composer and an Integer: id 0 uses plainTextEntry, any other id uses friendNameTextEntry.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FriendFeedScreenTextLambda implements Function2 {
  // Selects which lambda body this instance runs.
  public final int functionId;

  public final String text;

  public FriendFeedScreenTextLambda(String text, int functionId) {
    this.functionId = functionId;
    this.text = text;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch(functionId) {
      case 0:
        // Returns the target's result unchanged.
        return FriendFeedScreenKt.plainTextEntry(text,(Composer) composer,(Integer) changed);
      default:
        return FriendFeedScreenKt.friendNameTextEntry(text,(Composer) composer,(Integer) changed);
    }
  }
}
