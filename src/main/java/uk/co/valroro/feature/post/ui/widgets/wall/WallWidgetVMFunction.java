/*
 * Adapts twelve WallWidgetVM handlers to Kotlin one-argument functions, covering refresh events,
 * loaded posts and polls, menu items and several load, update and download errors. The id chosen
 * at construction fixes which handler runs, and whatever that handler returns is handed back to
 * the caller unchanged rather than replaced by Unit.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent;
import uk.co.valroro.feature.poll.domain.Poll;
import uk.co.valroro.feature.post.domain.Post;

public final class WallWidgetVMFunction implements Function1 {
   public final int id;
   public final WallWidgetVM viewModel;

   public WallWidgetVMFunction(WallWidgetVM viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch(this.id) {
      case 0:
         // Ids 0 and 9 both take a refresh-post event but call different handlers, so they are not
         // interchangeable.
         result = WallWidgetVM.onRefreshPost(this.viewModel, (RxEvent.RefreshPost)value);
         break;
      // Ids 1, 3 and 10 all take a Post; only the id decides whether it is handled as loaded,
      // loaded for download or dismissed from the menu.
      case 1:
         result = WallWidgetVM.onPostLoaded(this.viewModel, (Post)value);
         break;
      case 2:
         // Ids 2, 4, 6 and 7 and the default branch all take a Throwable, each routed to the error
         // handler for its own operation.
         result = WallWidgetVM.onAttachmentClickError(this.viewModel, (Throwable)value);
         break;
      case 3:
         result = WallWidgetVM.onDownloadPostLoaded(this.viewModel, (Post)value);
         break;
      case 4:
         result = WallWidgetVM.onUpdatePostSourceError(this.viewModel, (Throwable)value);
         break;
      case 5:
         result = WallWidgetVM.onPollLoaded(this.viewModel, (Poll)value);
         break;
      case 6:
         result = WallWidgetVM.onGetPostError(this.viewModel, (Throwable)value);
         break;
      case 7:
         result = WallWidgetVM.onLoadCountersError(this.viewModel, (Throwable)value);
         break;
      case 8:
         result = WallWidgetVM.onMenuItems(this.viewModel, (List)value);
         break;
      case 9:
         result = WallWidgetVM.onRefreshPostReceived(this.viewModel, (RxEvent.RefreshPost)value);
         break;
      case 10:
         result = WallWidgetVM.onDismissMenuPost(this.viewModel, (Post)value);
         break;
      // Any id above 10 or below 0 ends here as an enqueue-download error.
      default:
         result = WallWidgetVM.onEnqueueDownloadError(this.viewModel, (Throwable)value);
      }

      return result;
   }
}
