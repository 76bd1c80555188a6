/*
 * Stores the arguments of one of two composable calls so the call can run again with a new
 * composer and new change flags. Each constructor fixes classId and decides what the two Object
 * fields hold. The badges constructor sets class 1 with a ColumnScope and an ImmutableList, and
 * the report-reason constructor sets class 0 with a String and a Function0. invoke casts those
 * fields back according to classId.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class ModifiedContentLambda implements Function2 {
   // An ImmutableList for class 1, a Function0 for class 0
   public final Object $badges;
   public final Function1 $onClick;
   // A ColumnScope for class 1, a String for class 0
   public final Object $receiver;
   public final Modifier $modifier;
   // Selects which call this shared lambda class stands for
   public final int classId;
   /**
    * $changed, $default and $mask are forwarded unchanged as the stored call's own flag arguments.
    * The value passed to invoke travels separately as the last argument.
    */
   public final int $changed;
   public final int $default;
   public final int $mask;

   public ModifiedContentLambda(ColumnScope scope, Modifier modifier, ImmutableList badges, int changed, Function1 onClick, int defaults, int mask) {
      this.classId = 1;
      this.$receiver = scope;
      this.$modifier = modifier;
      this.$badges = badges;
      this.$changed = changed;
      this.$onClick = onClick;
      this.$default = defaults;
      this.$mask = mask;
   }

   /**
    * Parameter order differs from the badges constructor: here the modifier comes before the text,
    * and updateRequired is kept in $badges.
    */
   public ModifiedContentLambda(Modifier modifier, String text, Function1 onClick, Function0 updateRequired, int changed, int defaults, int mask) {
      this.classId = 0;
      this.$modifier = modifier;
      this.$receiver = text;
      this.$onClick = onClick;
      this.$badges = updateRequired;
      this.$changed = changed;
      this.$default = defaults;
      this.$mask = mask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int force;
      switch(this.classId) {
      case 0:
         String text = (String)this.$receiver;
         Function0 updateRequired = (Function0)this.$badges;
         composer = (Composer)composerArg;
         force = ((Number)changedArg).intValue();
         return FriendFeedScreenKt.reportReasonSheetEntry(this.$modifier, text, this.$onClick, updateRequired, this.$changed, this.$default, this.$mask, composer, force);
      default:
         ColumnScope scope = (ColumnScope)this.$receiver;
         ImmutableList badges = (ImmutableList)this.$badges;
         composer = (Composer)composerArg;
         force = ((Number)changedArg).intValue();
         return MemberBadgesRowKt.renderBadgesRow(scope, this.$modifier, badges, this.$changed, this.$onClick, this.$default, this.$mask, composer, force);
      }
   }
}
