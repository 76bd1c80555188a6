/*
 * Wraps four argument-free WallWidgetVM actions as Kotlin zero-argument functions, returning
 * whatever the selected action returns.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function0;

public final class WallWidgetVMSupplier implements Function0 {
   public final int id;
   public final WallWidgetVM viewModel;

   public WallWidgetVMSupplier(WallWidgetVM viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Id 0 dismisses share, 1 enqueues a download and 2 runs onConvertToWallVH; every other id
      // hides the load menu.
      switch(this.id) {
      case 0:
         result = WallWidgetVM.onDismissShare(this.viewModel);
         break;
      case 1:
         result = WallWidgetVM.onEnqueueDownload(this.viewModel);
         break;
      case 2:
         result = WallWidgetVM.onConvertToWallVH(this.viewModel);
         break;
      default:
         result = WallWidgetVM.onHideLoadMenu(this.viewModel);
      }

      return result;
   }
}
