/*
 * Carries a text and a resource id into a composable toolbar body. It sends them to the friend
 * feed toolbar when classId is 0 and to the scheduled feed toolbar for any other classId, so one
 * captured pair serves both screens.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

public final class FeedScreenLambda implements Function2 {
   public final String $text;
   public final int $resId;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public FeedScreenLambda(String text, int resId, int classId) {
      this.classId = classId;
      this.$text = text;
      this.$resId = resId;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      String text;
      int resId;
      switch(classId) {
      default:
         text = this.$text;
         resId = this.$resId;
         return ScheduledFeedScreenKt.ScheduledFeedToolbarEntry(text, resId, composer, changed);
      case 0:
         text = this.$text;
         resId = this.$resId;
         return FriendFeedScreenKt.toolbarEntry(text, resId, composer, changed);
      }
   }
}
