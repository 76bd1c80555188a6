/*
 * Supplies no-argument callbacks that mostly reset or clear parts of the comments view model's
 * state: upload progress, loading, page loading, create, update, report and delete. Id 5 instead
 * calls onSubscribeDelete. Each instance captures the view model and an id, and invoke runs the
 * single method that id selects and then returns Unit.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function0;

public final class CommentsViewModelSupplier implements Function0 {
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelSupplier(CommentsViewModel commentsViewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = commentsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No two ids here share a method. Each id from 0 to 12 maps to one distinct call, and
        // every other value runs onPageLoadingReset.
        switch (this.caseId) {
            case 0:
                CommentsViewModel.onResetUploadProgress(this.viewModel); return kotlin.Unit.INSTANCE;
            case 1:
                CommentsViewModel.onReportReset(this.viewModel); return kotlin.Unit.INSTANCE;
            case 2:
                CommentsViewModel.resetLoading(this.viewModel); return kotlin.Unit.INSTANCE;
            case 3:
                CommentsViewModel.onUploadCleared(this.viewModel); return kotlin.Unit.INSTANCE;
            case 4:
                CommentsViewModel.onLoadingCleared(this.viewModel); return kotlin.Unit.INSTANCE;
            case 5:
                CommentsViewModel.onSubscribeDelete(this.viewModel); return kotlin.Unit.INSTANCE;
            case 6:
                CommentsViewModel.onDeleteReset(this.viewModel); return kotlin.Unit.INSTANCE;
            case 7:
                CommentsViewModel.resetReportState(this.viewModel); return kotlin.Unit.INSTANCE;
            case 8:
                CommentsViewModel.onUpdateReset(this.viewModel); return kotlin.Unit.INSTANCE;
            case 9:
                CommentsViewModel.onUploadProgressCleared(this.viewModel); return kotlin.Unit.INSTANCE;
            case 10:
                CommentsViewModel.resetCreateState(this.viewModel); return kotlin.Unit.INSTANCE;
            case 11:
                CommentsViewModel.onLoadingReset(this.viewModel); return kotlin.Unit.INSTANCE;
            case 12:
                CommentsViewModel.onCreateReset(this.viewModel); return kotlin.Unit.INSTANCE;
            default:
                CommentsViewModel.onPageLoadingReset(this.viewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
