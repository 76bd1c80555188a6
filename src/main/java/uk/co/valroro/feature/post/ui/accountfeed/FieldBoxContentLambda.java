/*
 * Supplies content for a FieldBox slot that shows a character count against a limit. The two
 * constructors decide what $messageText holds: the first stores a MutableState with a
 * caller-chosen classId, and the second stores a TextFieldValue and always sets classId 2. invoke
 * casts $messageText to the type its branch expects, so classId and the stored type must agree.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;

public final class FieldBoxContentLambda implements Function3 {
   /**
    * Character limit, passed unchanged to whichever counter the branch calls.
    */
   public final int $limit;
   // A MutableState for classes 0 and 1, a TextFieldValue for class 2
   public final Object $messageText;
   // Selects which call this shared lambda class stands for
   public final int classId;

   /**
    * classId must be 0 or 1 here. Any other value reaches the default branch, which casts
    * $messageText to TextFieldValue and would throw ClassCastException on a MutableState.
    */
   public FieldBoxContentLambda(int limit, MutableState messageText, int classId) {
      this.classId = classId;
      this.$limit = limit;
      this.$messageText = messageText;
   }

   public FieldBoxContentLambda(TextFieldValue text, int limit) {
      this.classId = 2;
      this.$messageText = text;
      this.$limit = limit;
   }

   @Override
   public final Object invoke(Object boxArg, Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      MutableState messageText;
      switch(classId) {
      case 0:
         FieldBox limitedBox = (FieldBox)boxArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         messageText = (MutableState)$messageText;
         return FriendFeedScreenKt.characterCountLimited(this.$limit, messageText, limitedBox, composer, changed);
      case 1:
         FieldBox countBox = (FieldBox)boxArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         messageText = (MutableState)$messageText;
         return FriendFeedScreenKt.characterCount(this.$limit, messageText, countBox, composer, changed);
      default:
         FieldBox counterBox = (FieldBox)boxArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         TextFieldValue text = (TextFieldValue)this.$messageText;
         int limit = this.$limit;
         return FeedCardMenuKt.showCharacterCounter(text, limit, counterBox, composer, changed);
      }
   }
}
