/*
 * Feeds androidx.lifecycle Observer updates into WallWidget: each instance is bound to one widget
 * and one id, and onChanged casts the emitted value and hands it to the matching handler. Ten
 * handlers are reachable, covering the post and its text, social state, load-more menu and share
 * events, author data, list items, poll data and notice, and attachment opening.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import androidx.lifecycle.Observer;

import java.util.List;

import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData;
import uk.co.valroro.feature.post.ui.widgets.social.SocialState;

public final class WallWidgetObserver implements Observer {
   public final int id;
   public final WallWidget widget;

   public WallWidgetObserver(WallWidget widget, int id) {
      this.id = id;
      this.widget = widget;
   }

   @Override
   public final void onChanged(Object value) {
      // The cast in each case must match what the observed source emits for that id, otherwise
      // ClassCastException is thrown.
      switch(this.id) {
      case 0:
         WallWidget.onPostChanged(this.widget, (Post)value);
         break;
      case 1:
         WallWidget.onPostTextChanged(this.widget, (CharSequence)value);
         break;
      case 2:
         WallWidget.onSocialStateChanged(this.widget, (SocialState)value);
         break;
      case 3:
         WallWidget.onLoadMoreMenu(this.widget, (WallWidgetVM.OnLoadMoreMenu)value);
         break;
      case 4:
         WallWidget.onShare(this.widget, (WallWidgetVM.OnShare)value);
         break;
      case 5:
         WallWidget.onAuthorDataChanged(this.widget, (AuthorData)value);
         break;
      case 6:
         WallWidget.onItemsChanged(this.widget, (List)value);
         break;
      case 7:
         WallWidget.onPollDataChanged(this.widget, (PollWidgetUiData)value);
         break;
      case 8:
         // The Boolean is unboxed before the call, so a null emission throws NullPointerException
         // here instead of reaching the handler.
         WallWidget.onPollNotice(this.widget, ((Boolean)value).booleanValue());
         break;
      // Ids 9 and above, and negative ids, all go to the attachment-opening handler.
      default:
         WallWidget.onOpenAttachment(this.widget, (WallWidgetVM.OnOpenAttachment)value);
      }

   }
}
