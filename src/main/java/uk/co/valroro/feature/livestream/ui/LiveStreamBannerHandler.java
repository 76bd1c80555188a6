/*
 * Function1 adapter that holds a banner view model and routes each emitted value to one of its
 * static callbacks. Kind 0 takes a LiveStreamState for applyLiveState, kind 1 takes a Pair for
 * handleStateWithGroup, and any other kind takes a Pair for onStateGroupPair. Every branch returns
 * Unit.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

// Forwards banner state updates to the ViewModel callback selected by kind.
public final class LiveStreamBannerHandler implements Function1 {

    public final int kind;

    public final LiveStreamBanner.ViewModel viewModel;

    public LiveStreamBannerHandler(LiveStreamBanner.ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LiveStreamBanner.ViewModel.applyLiveState(this.viewModel, (LiveStreamState) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                LiveStreamBanner.ViewModel.handleStateWithGroup(this.viewModel, (Pair) obj);
                return kotlin.Unit.INSTANCE;
            default:
                LiveStreamBanner.ViewModel.onStateGroupPair(this.viewModel, (Pair) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
