/*
 * Per-item composable callback for the three home sections. It receives one item, a composer and a
 * boxed changed mask, and passes them with the held click function to the event, group or home
 * post card helper.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.ui.home.adapter.HomePost;

public final class SectionItemContentLambda implements Function3 {
    public final Function1 function;
    public final int variant;

    public SectionItemContentLambda(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object item, Object composer, Object changed) {
        // Variant 0 casts the item to Event, 1 to Group and any other int to HomePost; each branch
        // discards the helper's result and returns Unit.
        switch (this.variant) {
            case 0:
                EventsSectionKt.showEventCardClickable(this.function, (Event) item, (Composer) composer, ((Integer) changed).intValue()); return kotlin.Unit.INSTANCE;
            case 1:
                GroupsSectionKt.showGroupCardClickable(this.function, (Group) item, (Composer) composer, ((Integer) changed).intValue()); return kotlin.Unit.INSTANCE;
            default:
                RecentPostsSectionKt.invokeHomePostCard(this.function, (HomePost) item, (Composer) composer, ((Integer) changed).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
