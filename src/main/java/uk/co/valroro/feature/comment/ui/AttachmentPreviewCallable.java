/*
 * Defers creating an attachment upload until call() runs, so the work happens on whichever thread
 * executes it. The view model and the item captured here are passed through unchanged.
 */
package uk.co.valroro.feature.comment.ui;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;

public final class AttachmentPreviewCallable implements Callable {
    public final int caseId;
    public final AttachmentPreviewItem item;
    public final CommentsViewModel viewModel;

    public AttachmentPreviewCallable(CommentsViewModel commentsViewModel, AttachmentPreviewItem attachmentPreviewItem, int caseId) {
        this.caseId = caseId;
        this.viewModel = commentsViewModel;
        this.item = attachmentPreviewItem;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only id 0 builds an image upload. Any other value, including a negative one, builds a
        // video upload.
        switch (this.caseId) {
            case 0:
                return CommentsViewModel.createImageUpload(this.viewModel, this.item);
            default:
                return CommentsViewModel.createVideoUpload(this.viewModel, this.item);
        }
    }
}
