/*
 * Applies an upload batch result to a captured comment creation request. Ids 0 and 2 act only for
 * their side effects and return Unit, while the other ids return the view model's result.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CreateCommentRequest;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CreateCommentBatchHandler implements Function1 {
    public final int caseId;
    public final CreateCommentRequest request;

    public CreateCommentBatchHandler(CreateCommentRequest createCommentRequest, int caseId) {
        this.caseId = caseId;
        this.request = createCommentRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so every id requires an UploadFileStatus.Batch.
        // Instances of this class also serve as receivers for CallbackDispatcher ids 1 and 2.
        UploadFileStatus.Batch batch = (UploadFileStatus.Batch) obj;
        // Id 1, and any value other than 0, 1 or 2, returns the view model's value directly. This
        // lets the class act as a mapping step as well as a side-effect callback.
        switch (this.caseId) {
            case 0:
                CommentsViewModel.onBatchLinks(this.request, batch);
                return kotlin.Unit.INSTANCE;
            case 1:
                return CommentsViewModel.keepRequest(this.request, batch);
            case 2:
                CommentsViewModel.onBatchMedia(this.request, batch);
                return kotlin.Unit.INSTANCE;
            default:
                return CommentsViewModel.attachBatch(this.request, batch);
        }
    }
}
