/*
 * Stands in for a composable content block with a receiver scope. It carries one captured value
 * whose type depends on classId: a placeholder String for 0, a SideEffect.State for 1 and
 * WidgetCustomField.Data for any other classId. invoke casts both the receiver and the value to
 * the types its branch expects.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

public final class ScopedContentLambda implements Function3 {
   public final Object $value;
   // Selects which call this shared lambda class stands for
   public final int classId;

   /**
    * The constructor accepts any Object, so nothing checks at build time that value matches
    * classId; a mismatch shows up as a ClassCastException when invoke runs.
    */
   public ScopedContentLambda(Object value, int classId) {
      this.classId = classId;
      this.$value = value;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      int classId = this.classId;
      Composer composer;
      Object value;
      int changed;
      switch(classId) {
      case 0:
         value = this.$value;
         FieldBox box = (FieldBox)scopeArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         return FriendFeedScreenKt.fieldPlaceholderTextEntry((String)value, box, composer, changed);
      case 1:
         value = this.$value;
         RowScope rowScope = (RowScope)scopeArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         return FriendFeedScreenKt.stateIconButton((SideEffect.State)value, rowScope, composer, changed);
      default:
         value = this.$value;
         ColumnScope columnScope = (ColumnScope)scopeArg;
         composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         return MemberFieldsRowKt.memberComponentContent((WidgetCustomField.Data)value, columnScope, composer, changed);
      }
   }
}
