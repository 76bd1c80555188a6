/*
 * Dispatches a two-argument call on the variant number alone. The low variants invoke stored
 * composable content from the ComposableSingletons holders with a Composer and changed flags,
 * while the high variants forward plain event values to static FeedCardNavigation handlers. No
 * other state is captured, so instances with the same variant behave the same.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class FeedComposableSlot implements Function2 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public FeedComposableSlot(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$FeedCardAttachmentKt.attachmentContent((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$FeedCardFooterKt.primaryFooterContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$FeedCardFooterKt.secondaryFooterContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$FeedCardHeaderKt.headerContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$FeedCardMenuKt.menuContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$PostFeedKt.secondaryFeedContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$PostFeedKt.primaryFeedContent((Composer) obj, (Integer) obj2);
            case 7:
                // From variant 7 on, the arguments are event data rather than a Composer, so
                // callers must pass the types that each branch casts to.
                return FeedCardNavigation.onStringsEvent((String) obj, (String) obj2);
            case 8:
                // Variants 8 and 9 hand the arguments on in swapped order, with the second
                // argument first; variant 10 and above take the item data and an int array.
                List list = (List) obj;
                return FeedCardNavigation.onListEvent((Integer) obj2, list);
            case 9:
                String text = (String) obj;
                return FeedCardNavigation.onLongEvent((Long) obj2, text);
            default:
                return FeedCardNavigation.onDataEvent((FeedItem.Data) obj, (int[]) obj2);
        }
    }
}
