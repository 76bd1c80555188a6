/*
 * Holds the inputs for one home screen section and draws that section through HomeScreenKt when
 * Compose invokes it as a two-argument function. The padding, paging items and events object are
 * captured once at construction and passed unchanged on every invocation. The type code decides
 * whether the groups, recent posts or upcoming events section is shown.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function2;

/* Composable content for one of the home screen sections, selected by type. */
public final class HomeScreenContentLambda implements Function2 {
    public final int type;
    public final PaddingValues paddingValues;
    public final LazyPagingItems pagingItems;
    public final HomeScreenEvents events;

    public HomeScreenContentLambda(PaddingValues paddingValues, LazyPagingItems pagingItems, HomeScreenEvents events, int type) {
        this.type = type;
        this.paddingValues = paddingValues;
        this.pagingItems = pagingItems;
        this.events = events;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Compose passes the Composer first and an Integer second. The integer is forwarded
        // untouched as the last argument of the section function, and a null second argument fails
        // on unboxing.
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (type) {
            case 0:
                HomeScreenKt.showGroupsSection(paddingValues, pagingItems, events, composer, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                HomeScreenKt.showRecentPostsSection(paddingValues, pagingItems, events, composer, intValue);
                return kotlin.Unit.INSTANCE;
            // Any type other than 0 or 1 shows the upcoming events section.
            default:
                HomeScreenKt.showUpcomingEventsSection(paddingValues, pagingItems, events, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
