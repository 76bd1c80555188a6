/*
 * Wraps a WallWidgetVM, an attachment and an id as a Kotlin one-argument function that receives a
 * URL string and forwards it, with the attachment, to either the open or the download URL handler.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.PostAttachment;

public final class PostAttachmentStringFunction implements Function1 {
   public final int id;
   public final WallWidgetVM viewModel;
   public final PostAttachment attachment;

   public PostAttachmentStringFunction(WallWidgetVM viewModel, PostAttachment attachment, int id) {
      this.id = id;
      this.viewModel = viewModel;
      this.attachment = attachment;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // Id 0 opens the URL and any other id downloads it; a non-String argument fails at the cast
      // with ClassCastException.
      switch(this.id) {
      case 0:
         WallWidgetVM.onOpenAttachmentUrl(this.viewModel, this.attachment, (String)value);
         // The handler's own result is not used, and Unit is returned because a Kotlin function
         // that yields nothing must return it.
         result = kotlin.Unit.INSTANCE;
         break;
      default:
         WallWidgetVM.onDownloadAttachmentUrl(this.viewModel, this.attachment, (String)value);
         result = kotlin.Unit.INSTANCE;
      }

      return result;
   }
}
