/*
 * Binds the livestream view model into one-argument screen handlers, one per variant, each passing
 * its argument to a matching helper and returning Unit. Variants 0, 1, 3, 4 and 5 take a Boolean
 * that toggles participants, camera, mic, comments or settings. Variant 2 takes a comment string,
 * and any other value takes a Stream to select.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

public final class LivestreamScreenViewModelLambda implements Function1 {
    // Selects which view model action this instance dispatches to.
    public final int variant;
    public final LivestreamViewModel viewModel;

    public LivestreamScreenViewModelLambda(LivestreamViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Variant 6, and any value above 6 or below 0, selects a stream, so a new action needs its
        // own case before default rather than just a higher number.
        switch (this.variant) {
            case 0:
                LivestreamScreenKt.setParticipantsVisible(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamScreenKt.setCameraEnabled(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                LivestreamScreenKt.sendComment(this.viewModel, (String) p1);
                return kotlin.Unit.INSTANCE;
            case 3:
                LivestreamScreenKt.setMicEnabled(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                LivestreamScreenKt.setCommentsVisible(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 5:
                LivestreamScreenKt.setSettingsVisible(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamScreenKt.selectStream(this.viewModel, (Stream) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
