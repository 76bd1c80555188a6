/*
 * Routes one untyped argument to one of fourteen static helpers, picked by the variant fixed at
 * construction. The argument is cast to the type that helper expects, and the helper's result is
 * returned. Nothing besides variant is stored, so the outcome depends only on variant and the
 * argument. The caller must pass an argument that fits the variant's cast, or invoke throws
 * ClassCastException.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.feature.post.domain.ImageLink;
import uk.co.valroro.lib.pagination.domain.Page;

// Shared one-argument callback without captured state; variant selects the body.
public final class FeedCallbackFunction
implements Function1 {
    public final int variant;

    public FeedCallbackFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0:
                return FeedCardKt.dimLayer((GraphicsLayerScope) object);
            case 1:
                // Variants 1 and 2 cast to Float; a null argument passes the cast and reaches the
                // helper as null.
                return FeedCardKt.defaultOnProgress((Float) object);
            case 2:
                return FeedCardKt.defaultOnOffset((Float) object);
            case 3:
                return FeedCardNavigation.defaultOnOpenUrl((String) object);
            case 4:
                return FeedCardNavigation.defaultOnOpenImage((ImageLink) object);
            case 5:
                return FeedCardNavigation.defaultOnOpenProfile((String) object);
            case 6:
                return FeedCardNavigation.defaultOnOpenGroup((String) object);
            case 7:
                return FeedCardNavigation.defaultOnOpenTag((String) object);
            case 8:
                return FeedCardNavigation.defaultOnOpenPost((FeedItem.Data) object);
            case 9:
                return FeedCardNavigation.Companion.defaultOpenLink((String) object);
            case 10:
                return FeedCardNavigationKt.ignoreNavigation((FeedCardNavigation) object);
            case 11:
                return FeedItem.Data.defaultOnAction((Action) object);
            case 12:
                return FeedItemViewModel.defaultOnPage((Page) object);
            // Every variant other than 0 to 12 reaches emptyFeedContent, so an out-of-range value
            // fails only when the argument is not a LazyListScope.
            default:
                return PostFeedKt.emptyFeedContent((LazyListScope) object);
        }
    }
}
