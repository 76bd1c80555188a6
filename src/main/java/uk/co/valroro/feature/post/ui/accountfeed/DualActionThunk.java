/*
 * Holds two callbacks and, when invoked, passes both to a FriendFeedScreenKt function chosen by
 * classId.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class DualActionThunk implements Function0 {
   public final Function0 $action;
   public final Function0 $onConfirm;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public DualActionThunk(Function0 action, Function0 onConfirm, int classId) {
      this.classId = classId;
      this.$action = action;
      this.$onConfirm = onConfirm;
   }

   @Override
   public final Object invoke() {
      int classId = this.classId;
      Function0 action = this.$action;
      Function0 onConfirm = this.$onConfirm;
      switch(classId) {
      default:
         return FriendFeedScreenKt.confirmTwoActions(action, onConfirm);
      case 0:
         return FriendFeedScreenKt.runTwoActions(action, onConfirm);
      }
   }
}
