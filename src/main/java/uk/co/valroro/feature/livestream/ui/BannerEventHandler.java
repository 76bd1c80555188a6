/*
 * Function1 adapter that carries a banner view model together with the live stream state and group
 * it was created for. It passes the incoming value plus that context to one of two static view
 * model callbacks. Kind 0 treats the value as a Throwable for onGroupError, and any other kind
 * casts it to Event for handleStateWithEvent. Both branches return Unit.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.LiveStreamState;

// Handles the event lookup result (error or event) for a live stream state and group.
public final class BannerEventHandler implements Function1 {

    public final int kind;

    public final LiveStreamBanner.ViewModel viewModel;

    public final LiveStreamState liveStreamState;

    public final Group group;

    public BannerEventHandler(LiveStreamBanner.ViewModel viewModel, LiveStreamState liveStreamState, Group group, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.liveStreamState = liveStreamState;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LiveStreamBanner.ViewModel.onGroupError(this.viewModel, this.liveStreamState, this.group, (Throwable) obj);
                return kotlin.Unit.INSTANCE;
            default:
                LiveStreamBanner.ViewModel.handleStateWithEvent(this.viewModel, this.liveStreamState, this.group, (Event) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
