package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.ChannelPresence;

/**
 * Function1 that routes a presence callback to the view model, bound to one event id and group key.
 */
public final class LiveStreamPresenceAction implements Function1 {
    // Selects which view model callback this instance dispatches to.
    public final int variant;
    public final String groupKey;
    public final LiveStreamNavigation.ViewModel viewModel;
    public final String eventId;

    public LiveStreamPresenceAction(LiveStreamNavigation.ViewModel viewModel, String eventId, String groupKey, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.eventId = eventId;
        this.groupKey = groupKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Variant 0 treats the argument as a Throwable error. Every other value, not just 1,
        // treats it as a ChannelPresence.
        switch (this.variant) {
            case 0:
                LiveStreamNavigation.ViewModel.onPresenceError(this.viewModel, this.eventId, this.groupKey, (Throwable) p1);
                return kotlin.Unit.INSTANCE;
            default:
                ChannelPresence channelPresence = (ChannelPresence) p1;
                LiveStreamNavigation.ViewModel.onPresence(this.viewModel, this.eventId, this.groupKey, channelPresence);
                return kotlin.Unit.INSTANCE;
        }
    }
}
