/*
 * Captures one feed item's data and turns it into a no-argument callback for the attachment,
 * footer or menu helpers, returning each helper's result as it is.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

public final class FeedDataAccessor implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final FeedItem.Data data;

    public FeedDataAccessor(FeedItem.Data data, int variant) {
        this.variant = variant;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 1 to 3 pick the primary, secondary and tertiary footer actions in that order,
        // and any value above 3 reaches the menu action.
        switch (this.variant) {
            case 0:
                return FeedCardAttachmentKt.attachmentDataAction(this.data);
            case 1:
                return FeedCardFooterKt.onFooterPrimaryAction(this.data);
            case 2:
                return FeedCardFooterKt.onFooterSecondaryAction(this.data);
            case 3:
                return FeedCardFooterKt.onFooterTertiaryAction(this.data);
            default:
                return FeedCardMenuKt.onMenuDataAction(this.data);
        }
    }
}
