package uk.co.valroro.feature.comment.ui;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;

/**
 * Defers building an upload for one attachment until call() is invoked; nothing is created at
 * construction.
 */
public final class AttachmentPreviewCallable implements Callable {
    public final int caseId;
    public final AttachmentPreviewItem item;
    public final CommentsViewModel viewModel;

    public AttachmentPreviewCallable(CommentsViewModel commentsViewModel, AttachmentPreviewItem attachmentPreviewItem, int i) {
        this.caseId = i;
        this.viewModel = commentsViewModel;
        this.item = attachmentPreviewItem;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.caseId;
        AttachmentPreviewItem attachmentPreviewItem = this.item;
        CommentsViewModel commentsViewModel = this.viewModel;
        // Id 0 creates an image upload. Any other id creates a video upload, so an image item
        // given a non-zero id goes down the video path.
        switch (i) {
            case 0:
                return CommentsViewModel.createImageUpload(commentsViewModel, attachmentPreviewItem);
            default:
                return CommentsViewModel.createVideoUpload(commentsViewModel, attachmentPreviewItem);
        }
    }
}
