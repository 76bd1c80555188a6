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
                CommentsViewModel.onResetUploadProgress(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 1:
                CommentsViewModel.onReportReset(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 2:
                CommentsViewModel.resetLoading(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 3:
                CommentsViewModel.onUploadCleared(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 4:
                CommentsViewModel.onLoadingCleared(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 5:
                CommentsViewModel.onSubscribeDelete(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 6:
                CommentsViewModel.onDeleteReset(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 7:
                CommentsViewModel.resetReportState(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 8:
                CommentsViewModel.onUpdateReset(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 9:
                CommentsViewModel.onUploadProgressCleared(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 10:
                CommentsViewModel.resetCreateState(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 11:
                CommentsViewModel.onLoadingReset(commentsViewModel); return kotlin.Unit.INSTANCE;
            case 12:
                CommentsViewModel.onCreateReset(commentsViewModel); return kotlin.Unit.INSTANCE;
            default:
                CommentsViewModel.onPageLoadingReset(commentsViewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
