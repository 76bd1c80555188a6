/*
 * Delivers the results of comment requests back into the comments view model, forwarding the key
 * captured at construction alongside each result. The id chooses among a loaded comments response,
 * a further batch of loaded comments and a single updated comment.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;

public final class CommentsResponseHandler implements Function1 {
    public final int caseId;
    public final String key;
    public final CommentsViewModel viewModel;

    public CommentsResponseHandler(CommentsViewModel commentsViewModel, String key, int caseId) {
        this.caseId = caseId;
        this.viewModel = commentsViewModel;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The expected type depends on the id. Id 0 and any unlisted value expect a
        // CommentsElementsResponse, while id 1 expects a Comment. Passing the other type throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                CommentsViewModel.onMoreCommentsLoaded(this.viewModel, this.key, (CommentsElementsResponse) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                CommentsViewModel.onCommentUpdated(this.viewModel, this.key, (Comment) obj);
                return kotlin.Unit.INSTANCE;
            default:
                CommentsViewModel.onCommentsLoaded(this.viewModel, this.key, (CommentsElementsResponse) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
