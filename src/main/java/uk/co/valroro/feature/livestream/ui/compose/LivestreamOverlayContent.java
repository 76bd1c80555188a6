/*
 * Captures one object plus the changed and defaults ints for one of three composables and replays
 * the call with the Composer and int given to invoke. Kinds 0 and 1 read the object as a
 * LivestreamViewModel for the encoder debug overlay and the debug dialog; other kinds read the
 * same field as a LazyListState for the chat scroll helper. Each branch returns the callee's
 * result directly instead of returning Unit itself.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

/**
 * Recomposes a debug overlay, the debug dialog or the chat auto-scroll, chosen by {@code kind}.
 */
public final class LivestreamOverlayContent implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * Holds a LazyListState, not a view model, when built through the three-argument constructor.
     */
    public final Object viewModel;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    LivestreamViewModel livestreamViewModel = (LivestreamViewModel) this.viewModel;
                    return EncoderConfigDebugOverlayKt.showEncoderConfigDebugOverlay(livestreamViewModel, this.changed, this.defaults, composer, intValue);
                }
            case 1:
                {
                    Composer composer2 = (Composer) obj;
                    int intValue2 = (Integer) obj2;
                    LivestreamViewModel livestreamViewModel2 = (LivestreamViewModel) this.viewModel;
                    return LivestreamDebugDialogKt.recomposeEntryPoint(livestreamViewModel2, this.changed, this.defaults, composer2, intValue2);
                }
            default:
                {
                    Composer composer3 = (Composer) obj;
                    int intValue3 = (Integer) obj2;
                    LazyListState lazyListState = (LazyListState) this.viewModel;
                    // changed is passed before the list state here, whereas the debug branches
                    // pass the view model first.
                    return ChatKt.wrapScrollOnNewItemAppearance(this.changed, lazyListState, this.defaults, composer3, intValue3);
                }
        }
    }

    /**
     * Parameters after the view model are changed, defaults and kind; only kinds 0 and 1 suit a
     * view model, since any other kind casts it to LazyListState and throws ClassCastException on
     * invoke.
     */
    public LivestreamOverlayContent(LivestreamViewModel livestreamViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.viewModel = livestreamViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes kind to 2 so the list state always reaches the default branch.
     */
    public LivestreamOverlayContent(int i, LazyListState lazyListState, int i2) {
        this.kind = 2;
        this.changed = i;
        this.viewModel = lazyListState;
        this.defaults = i2;
    }
}
