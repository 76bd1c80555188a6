/*
 * Turns WallWidget's poll item, popup menu item and mention highlight handlers into Kotlin
 * one-argument callbacks, picking the handler by a fixed id and casting the argument to the type
 * that handler expects.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class WallWidgetFunction implements Function1 {
   public final int id;
   public final WallWidget widget;

   public WallWidgetFunction(WallWidget widget, int id) {
      this.id = id;
      this.widget = widget;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // Each branch returns Unit because these callbacks produce nothing; an argument of the wrong
      // type for the id fails at the cast.
      switch(this.id) {
      case 0:
         WallWidget.onPollItemClicked(this.widget, (PollItemViewData)value);
         result = kotlin.Unit.INSTANCE;
         break;
      case 1:
         WallWidget.onMenuItemClicked(this.widget, (ThemedPopupMenu.Item)value);
         result = kotlin.Unit.INSTANCE;
         break;
      // Every id other than 0 and 1 is treated as a highlight click.
      default:
         WallWidget.onHighlightClicked(this.widget, (Highlight)value);
         result = kotlin.Unit.INSTANCE;
      }

      return result;
   }
}
