/*
 * Turns an RxJava error into a value for one attachment by passing the throwable and the captured
 * attachment to a static FeedItemViewModel method. Variant 0 uses handleAttachmentError and any
 * other variant uses recoverAttachmentError.
 */
package uk.co.valroro.feature.post.ui.feed;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.post.domain.PostAttachment;

public final class AttachmentErrorMapper implements Function {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final PostAttachment attachment;

    public AttachmentErrorMapper(PostAttachment postAttachment, int variant) {
        this.variant = variant;
        this.attachment = postAttachment;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The cast runs before the switch, so an input that is not a Throwable fails for both
        // variants.
        Throwable error = (Throwable) obj;
        switch (variant) {
            case 0:
                return FeedItemViewModel.handleAttachmentError(attachment, error);
            default:
                return FeedItemViewModel.recoverAttachmentError(attachment, error);
        }
    }
}
