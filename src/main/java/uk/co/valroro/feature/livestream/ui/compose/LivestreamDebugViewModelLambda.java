/*
 * Adapts the debug view model to one-argument callbacks for the debug dialog. Variant 0 sets
 * orientation lock from a boolean, variant 1 sets following the host from a boolean, and any other
 * variant sets the orientation mode from an OrientationMode value.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel;
import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode;

public final class LivestreamDebugViewModelLambda implements Function1 {
    // Selects which view model setter this instance dispatches to.
    public final int variant;
    public final LivestreamDebugViewModel viewModel;

    public LivestreamDebugViewModelLambda(LivestreamDebugViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The argument type depends on the variant, so an instance built with variant 2 must be
        // called with an OrientationMode, never a Boolean.
        switch (this.variant) {
            case 0:
                LivestreamDebugDialogKt.setLockOrientation(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamDebugDialogKt.setFollowHost(this.viewModel, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamDebugDialogKt.setOrientationModeFromView(this.viewModel, (OrientationMode) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
