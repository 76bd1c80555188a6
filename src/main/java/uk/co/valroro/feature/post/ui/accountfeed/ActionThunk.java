/*
 * Defers one of three FriendFeedScreenKt calls on a captured Action until invoked with no
 * arguments, choosing the call by classId.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.Action;

public final class ActionThunk implements Function0 {
   public final Action $it;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public ActionThunk(Action action, int classId) {
      this.classId = classId;
      this.$it = action;
   }

   @Override
   public final Object invoke() {
      int classId = this.classId;
      Action action = this.$it;
      switch(classId) {
      default:
         return FriendFeedScreenKt.invokeActionEntry(action);
      case 1:
         return FriendFeedScreenKt.invokeActionWrapper(action);
      case 0:
         return FriendFeedScreenKt.invokeActionQuietEntry(action);
      }
   }
}
