package uk.co.valroro.feature.comment.ui;

import io.reactivex.disposables.Disposable;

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
                return CommentsViewModel.onReportErrorB(commentsViewModel, (Throwable) obj);
            case 1:
                return CommentsViewModel.onSubscribeLoadingB(commentsViewModel, (Disposable) obj);
            case 2:
                return CommentsViewModel.onUploadStartedB(commentsViewModel, (Disposable) obj);
            case 3:
                return CommentsViewModel.onSubscribeLoadingD(commentsViewModel, (Disposable) obj);
            case 4:
                return CommentsViewModel.onUploadBatchProgress(commentsViewModel, (UploadFileStatus.Batch) obj);
            case 5:
                return CommentsViewModel.onSubscribeLoadingG(commentsViewModel, (Disposable) obj);
            case 6:
                return CommentsViewModel.onSubscribeLoadingE(commentsViewModel, (Disposable) obj);
            case 7:
                return CommentsViewModel.onCreateErrorB(commentsViewModel, (Throwable) obj);
            case 8:
                return CommentsViewModel.onRequestError(commentsViewModel, (Throwable) obj);
            case 9:
                return CommentsViewModel.onUploadProgressError(commentsViewModel, (Throwable) obj);
            case 10:
                return CommentsViewModel.onCommentRefreshed(commentsViewModel, (Comment) obj);
            case 11:
                return CommentsViewModel.onSubscribeLoading(commentsViewModel, (Disposable) obj);
            case 12:
                return CommentsViewModel.onSubscribeLoadingI(commentsViewModel, (Disposable) obj);
            // Every id outside 0 to 12 lands here and must be given a Throwable.
            default:
                return CommentsViewModel.onDeleteErrorB(commentsViewModel, (Throwable) obj);
        }
    }
}
