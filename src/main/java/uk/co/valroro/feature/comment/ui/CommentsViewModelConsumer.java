package uk.co.valroro.feature.comment.ui;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

/**
 * One-argument callback whose argument type depends on caseId: Throwable, Disposable,
 * UploadFileStatus.Batch or Comment.
 */
public final class CommentsViewModelConsumer implements Function1 {
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelConsumer(CommentsViewModel commentsViewModel, int i) {
        this.caseId = i;
        this.viewModel = commentsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        CommentsViewModel commentsViewModel = this.viewModel;
        // Each case casts the argument only inside its own branch. An id paired with the wrong
        // argument type throws ClassCastException when invoked, not when constructed.
        switch (i) {
            case 0:
                CommentsViewModel.onReportError(commentsViewModel, (Throwable) obj); return Unit.INSTANCE;
            case 1:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 2:
                CommentsViewModel.onUploadStarted(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 3:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 4:
                CommentsViewModel.onUploadBatchProgress(commentsViewModel, (UploadFileStatus.Batch) obj); return Unit.INSTANCE;
            case 5:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 6:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 7:
                CommentsViewModel.onCreateError(commentsViewModel, (Throwable) obj); return Unit.INSTANCE;
            case 8:
                CommentsViewModel.onRequestError(commentsViewModel, (Throwable) obj); return Unit.INSTANCE;
            case 9:
                CommentsViewModel.onUploadProgressError(commentsViewModel, (Throwable) obj); return Unit.INSTANCE;
            case 10:
                CommentsViewModel.onCommentRefreshed(commentsViewModel, (Comment) obj); return Unit.INSTANCE;
            case 11:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            case 12:
                CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj); return Unit.INSTANCE;
            // Every id outside 0 to 12 lands here and must be given a Throwable.
            default:
                CommentsViewModel.onDeleteError(commentsViewModel, (Throwable) obj); return Unit.INSTANCE;
        }
    }
}
