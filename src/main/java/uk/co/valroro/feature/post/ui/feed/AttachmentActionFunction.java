/*
 * Wraps a feed item view model and one attachment into a one-argument Kotlin function, so a caller
 * can pass an action object and have it routed to a FeedItemFactory handler for that attachment.
 * The variant set at construction picks the handler, and each call returns Unit.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.post.domain.PostAttachment;

public final class AttachmentActionFunction implements Function1 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final FeedItemViewModel viewModel;

    public final PostAttachment attachment;

    public AttachmentActionFunction(FeedItemViewModel feedItemViewModel, PostAttachment postAttachment, int variant) {
        this.variant = variant;
        this.viewModel = feedItemViewModel;
        this.attachment = postAttachment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 expects an ActionWithResult and calls onPrepareAttachmentAction; every other
        // value, such as 1, expects a plain Action and calls onDownloadAttachmentAction, so an
        // argument of the wrong type fails with a ClassCastException.
        switch (this.variant) {
            case 0:
                FeedItemFactory.onPrepareAttachmentAction(this.viewModel, this.attachment, (ActionWithResult) obj);
                return kotlin.Unit.INSTANCE;
            default:
                FeedItemFactory.onDownloadAttachmentAction(this.viewModel, this.attachment, (Action) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
