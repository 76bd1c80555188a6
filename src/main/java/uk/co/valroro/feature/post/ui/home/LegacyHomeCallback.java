/*
 * Routes a one-argument callback to a static method of LegacyHomeImplementation chosen by kind,
 * casting the argument to the type that method takes. Kind 0 takes text, 1 an in-app event, 2 a
 * clicked event, 3 a Long item id, 4 and 5 a paging adapter to bind, and 6 a clicked group. Any
 * other kind binds the groups adapter. Each call returns the chosen method's result.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.paging.PagingDataAdapter;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;

public final class LegacyHomeCallback implements Function1 {
    // Selects which home callback the call is routed to.
    public final int kind;
    public final LegacyHomeImplementation implementation;

    public LegacyHomeCallback(LegacyHomeImplementation legacyHomeImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyHomeImplementation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyHomeImplementation.onTextReceived(this.implementation, (String) obj);
            case 1:
                return LegacyHomeImplementation.registerEventObserver$lambda$3(this.implementation, (InAppEvent) obj);
            case 2:
                return LegacyHomeImplementation.onEventClicked(this.implementation, (Event) obj);
            case 3:
                {
                    // Unboxing throws NullPointerException if the argument is null.
                    long longValue = ((Long) obj).longValue();
                    return LegacyHomeImplementation.onItemIdSelected(this.implementation, longValue);
                }
            case 4:
                return LegacyHomeImplementation.bindEventsAdapter(this.implementation, (PagingDataAdapter) obj);
            case 5:
                return LegacyHomeImplementation.bindPostsAdapter(this.implementation, (PagingDataAdapter) obj);
            case 6:
                return LegacyHomeImplementation.onGroupClicked(this.implementation, (Group) obj);
            // Every kind not listed, not only 7, binds the groups adapter, so an out-of-range kind
            // does not fail here.
            default:
                return LegacyHomeImplementation.bindGroupsAdapter(this.implementation, (PagingDataAdapter) obj);
        }
    }
}
