/*
 * Adapts one captured no-argument callback into a two-argument composable body taking a composer
 * and change flags. classId is fixed when the object is built and picks which of four rendering
 * functions receives the callback.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
   public final Function0 $sideEffect;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public ActionContentLambda(int classId, Function0 sideEffect) {
      this.classId = classId;
      this.$sideEffect = sideEffect;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      Function0 sideEffect = this.$sideEffect;
      switch(this.classId) {
      case 0:
         return FriendFeedScreenKt.OutlinedDismissButton(sideEffect, composer, changed);
      case 1:
         return FriendFeedScreenKt.cancelButton(sideEffect, composer, changed);
      case 2:
         return FriendFeedScreenKt.dismissModalEntry(sideEffect, composer, changed);
      default:
         return MemberBadgesRowKt.renderNotNowButton(sideEffect, composer, changed);
      }
   }
}
