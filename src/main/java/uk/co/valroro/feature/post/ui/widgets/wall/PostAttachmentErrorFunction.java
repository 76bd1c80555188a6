/*
 * Adapts one of two WallWidgetVM error handlers to the RxJava Function interface, holding an
 * attachment so that a failed open or download of it maps to that handler's result.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.post.domain.PostAttachment;

public final class PostAttachmentErrorFunction implements Function {
   public final int id;
   public final PostAttachment attachment;

   public PostAttachmentErrorFunction(PostAttachment attachment, int id) {
      this.id = id;
      this.attachment = attachment;
   }

   @Override
   public final Object apply(Object value) {
      Object result;
      // Id 0 selects the open handler; every other id, not just 1, falls through to the download
      // handler.
      switch(this.id) {
      case 0:
         result = WallWidgetVM.onOpenAttachmentError(this.attachment, (Throwable)value);
         break;
      default:
         result = WallWidgetVM.onDownloadAttachmentError(this.attachment, (Throwable)value);
      }

      return result;
   }
}
