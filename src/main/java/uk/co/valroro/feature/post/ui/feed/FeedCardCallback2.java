/*
 * Binds one captured value to a one-argument callback. Invoke casts the stored value and the
 * incoming argument to the pair of types its variant needs, forwards both to one of five helpers
 * and returns the helper's result. Because captured is typed Object, the constructor cannot check
 * that it matches the variant. A mismatch shows up only as a ClassCastException when invoke runs.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.domain.ImageLink;
import uk.co.valroro.lib.pagination.domain.Page;

// Shared one-argument callback; variant selects the body and the type of the captured value.
public final class FeedCardCallback2 implements Function1 {
    public final int variant;
    public final Object captured;

    public FeedCardCallback2(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return FeedCardKt.onCardPositioned((MutableFloatState) this.captured, (LayoutCoordinates) argument);
            case 1:
                return FeedCardNavigation.Companion.openImage((INavigationHandler) this.captured, (ImageLink) argument);
            case 2:
                return FeedItemSource.onPageLoaded((FeedItemSource.PaginationKey) this.captured, (Page) argument);
            case 3:
                return FeedItemViewModel.isRefreshForPost((String) this.captured, (RxEvent.RefreshPost) argument);
            // Variants 3 and 4 both take a RxEvent.RefreshPost argument but differ in the captured
            // value: a String for 3 and a FeedItemViewModel for 4. Any variant above 3, or a
            // negative one, lands here.
            default:
                return FeedItemViewModel.onRefreshPost((FeedItemViewModel) this.captured, (RxEvent.RefreshPost) argument);
        }
    }
}
