/*
 * Binds an INavigationHandler to one of two navigation calls and adapts the two invoke arguments
 * to it. Variant 0 opens a video player with two strings. Any other variant opens a media gallery
 * with a list and a start position.
 */
package uk.co.valroro.feature.post.ui.feed;

import java.util.List;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.deeplink.INavigationHandler;

public final class FeedNavigationCallback implements Function2 {

    // Selects which handler invoke forwards to.
    public final int variant;
    public final INavigationHandler navigationHandler;

    public FeedNavigationCallback(INavigationHandler iNavigationHandler, int variant) {
        this.variant = variant;
        this.navigationHandler = iNavigationHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // Both p1 and p2 must be Strings; they are passed in the same order.
                FeedCardNavigation.Companion.openVideoPlayer(this.navigationHandler, (String) p1, (String) p2);
                return kotlin.Unit.INSTANCE;
            default:
                // p2 can be any Number and is reduced to an int by intValue(); for example, a Long
                // of 3 becomes index 3.
                FeedCardNavigation.Companion.openMediaGallery(this.navigationHandler, (List) p1, ((Number) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
