/*
 * Single-argument callback bound to a FriendFeedScreenViewModelImpl, where classId decides whether
 * the argument is handled as a Page result or as a conversation id.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final class ViewModelPageHandler implements Function1 {
   public final FriendFeedScreenViewModelImpl $viewModel;
   // Selects which call this shared lambda class stands for
   public final int classId;

   public ViewModelPageHandler(FriendFeedScreenViewModelImpl viewModel, int classId) {
      this.classId = classId;
      this.$viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object argument) {
      int classId = this.classId;
      FriendFeedScreenViewModelImpl viewModel = this.$viewModel;
      switch(classId) {
      default:
         return FriendFeedScreenViewModelImpl.applyPageResult(viewModel, (Page)argument);
      case 0:
         return FriendFeedScreenViewModelImpl.submitConversationId(viewModel, (String)argument);
      }
   }
}
