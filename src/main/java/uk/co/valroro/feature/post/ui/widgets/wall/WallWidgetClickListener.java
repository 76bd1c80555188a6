/*
 * Routes Android view clicks to one of fourteen static WallWidget handlers, chosen by the id fixed
 * at construction, so one listener class can serve every clickable part of the wall widget. Each
 * instance holds the widget it reports to and passes the clicked view along unchanged.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import android.view.View;

public final class WallWidgetClickListener implements View.OnClickListener {
   public final int id;
   public final WallWidget widget;

   public WallWidgetClickListener(WallWidget widget, int id) {
      this.id = id;
      this.widget = widget;
   }

   @Override
   public final void onClick(View view) {
      // The id is final and read on every click, so an instance always calls the same handler; ids
      // 0 to 12 each map to their own handler.
      switch(this.id) {
      case 0:
         WallWidget.onAttachmentsClick(this.widget, view);
         break;
      case 1:
         WallWidget.onSetUpClick(this.widget, view);
         break;
      case 2:
         WallWidget.onTitleClick(this.widget, view);
         break;
      case 3:
         WallWidget.onNestedClick(this.widget, view);
         break;
      case 4:
         WallWidget.onParagraphClick(this.widget, view);
         break;
      case 5:
         WallWidget.onNestedSecondClick(this.widget, view);
         break;
      case 6:
         WallWidget.onNestedThirdClick(this.widget, view);
         break;
      case 7:
         WallWidget.onImageClick(this.widget, view);
         break;
      case 8:
         WallWidget.onFooterClick(this.widget, view);
         break;
      case 9:
         WallWidget.onFooterSecondClick(this.widget, view);
         break;
      case 10:
         WallWidget.onDotMenuClick(this.widget, view);
         break;
      case 11:
         WallWidget.onErrorClick(this.widget, view);
         break;
      case 12:
         WallWidget.onPaywallClick(this.widget, view);
         break;
      // Any id outside 0 to 12, negative ones included, reaches the second error handler instead
      // of failing.
      default:
         WallWidget.onErrorSecondClick(this.widget, view);
      }

   }
}
