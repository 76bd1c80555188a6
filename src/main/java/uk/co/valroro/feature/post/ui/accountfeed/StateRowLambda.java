/*
 * Renders a row-scoped outlined button driven by a captured State, using the plain variant for
 * classId 0 and the alternative for any other classId.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class StateRowLambda implements Function3 {
   public final State $state;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public StateRowLambda(State state, int classId) {
      this.classId = classId;
      this.$state = state;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      int classId = this.classId;
      RowScope scope = (RowScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      State state = this.$state;
      switch(classId) {
      default:
         return FriendFeedScreenKt.outlinedStateButtonAlt(state, scope, composer, changed);
      case 0:
         return FriendFeedScreenKt.outlinedStateButton(state, scope, composer, changed);
      }
   }
}
