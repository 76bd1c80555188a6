package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over one CommentsViewModel; caseId picks which of its static handlers
 * runs.
 */
public final class CommentsViewModelSupplier implements Function0 {
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelSupplier(CommentsViewModel commentsViewModel, int i) {
        this.caseId = i;
        this.viewModel = commentsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        CommentsViewModel commentsViewModel = this.viewModel;
        // Ids 0 to 12 each have their own handler. Any other value, such as 13, 99 or -1, reaches
        // onPageLoadingReset, so a mistyped id fails silently rather than throwing.
        switch (i) {
            case 0:
                return CommentsViewModel.onResetUploadProgress(commentsViewModel);
            case 1:
                return CommentsViewModel.onReportResetB(commentsViewModel);
            case 2:
                return CommentsViewModel.onLoadingResetB(commentsViewModel);
            case 3:
                return CommentsViewModel.onUploadCleared(commentsViewModel);
            case 4:
                return CommentsViewModel.onLoadingCleared(commentsViewModel);
            case 5:
                return CommentsViewModel.onSubscribeDelete(commentsViewModel);
            case 6:
                return CommentsViewModel.onDeleteReset(commentsViewModel);
            case 7:
                return CommentsViewModel.resetReportState(commentsViewModel);
            case 8:
                return CommentsViewModel.onUpdateReset(commentsViewModel);
            case 9:
                return CommentsViewModel.onUploadProgressCleared(commentsViewModel);
            case 10:
                return CommentsViewModel.resetCreateStateC(commentsViewModel);
            case 11:
                return CommentsViewModel.onLoadingReset(commentsViewModel);
            case 12:
                return CommentsViewModel.onCreateReset(commentsViewModel);
            default:
                return CommentsViewModel.onPageLoadingReset(commentsViewModel);
        }
    }
}
