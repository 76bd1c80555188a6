/*
 * Feeds values from the comments view model's RxJava subscriptions back into it as Kotlin
 * one-argument callbacks. These include subscription handles when work starts, upload batch
 * progress, a refreshed comment and errors from each kind of request. The id fixed at construction
 * chooses both the view model method and the type the argument is cast to. It must therefore match
 * the stream the instance is attached to.
 */
package uk.co.valroro.feature.comment.ui;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CommentsViewModelConsumer implements Function1 {
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelConsumer(CommentsViewModel commentsViewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = commentsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 1, 3, 5, 6, 11 and 12 all forward a Disposable to onSubscribeLoading, while id 2
        // sends its Disposable to onUploadStarted instead. Errors are split by id so that each
        // failure reaches the handler for report, create, request, upload progress or delete.
        switch (this.caseId) {
            case 0:
                // Every branch returns Unit, so the callback satisfies Function1 whatever the
                // handler does.
                CommentsViewModel.onReportError(this.viewModel, (Throwable) obj); return Unit.INSTANCE;
            case 1:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 2:
                CommentsViewModel.onUploadStarted(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 3:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 4:
                CommentsViewModel.onUploadBatchProgress(this.viewModel, (UploadFileStatus.Batch) obj); return Unit.INSTANCE;
            case 5:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 6:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 7:
                CommentsViewModel.onCreateError(this.viewModel, (Throwable) obj); return Unit.INSTANCE;
            case 8:
                CommentsViewModel.onRequestError(this.viewModel, (Throwable) obj); return Unit.INSTANCE;
            case 9:
                CommentsViewModel.onUploadProgressError(this.viewModel, (Throwable) obj); return Unit.INSTANCE;
            case 10:
                CommentsViewModel.onCommentRefreshed(this.viewModel, (Comment) obj); return Unit.INSTANCE;
            case 11:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            case 12:
                CommentsViewModel.onSubscribeLoading(this.viewModel, (Disposable) obj); return Unit.INSTANCE;
            // Any id above 12 or below 0 lands here and expects a Throwable.
            default:
                CommentsViewModel.onDeleteError(this.viewModel, (Throwable) obj); return Unit.INSTANCE;
        }
    }
}
