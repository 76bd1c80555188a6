/*
 * Packages a SideEffects instance, a ChatViewModel, a snackbar host wrapper and a flag int into a
 * composable body taking a Composer and an Integer. invoke sends the same captured values to one
 * of four SideEffects functions chosen by variant and returns Unit, so the effect that runs
 * depends only on the variant passed at construction.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class SideEffectsLambda implements Function2 {
    public final int variant;
    public final ChatViewModel viewModel;
    /**
     * changedFlags is passed unchanged to every branch along with the Composer.
     */
    public final SnackbarHostStateWrapper snackbarHostState;    public final SideEffects sideEffects; public final int changedFlags;
    public SideEffectsLambda(SideEffects sideEffects, ChatViewModel chatViewModel, SnackbarHostStateWrapper snackbarHostStateWrapper, int changedFlags, int variant) {
        this.variant = variant;
        this.sideEffects = sideEffects;
        this.viewModel = chatViewModel;
        this.snackbarHostState = snackbarHostStateWrapper;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // Variants 0, 1 and 2 select the load-error, success-snackbar and event functions; every
        // other value, for example 3, selects recomposeActionEffect.
        switch (this.variant) {
            case 0:
                SideEffects.recomposeLoadErrorEffect(this.sideEffects, this.viewModel, this.snackbarHostState, this.changedFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
            case 1:
                SideEffects.recomposeSuccessSnackbarEffect(this.sideEffects, this.viewModel, this.snackbarHostState, this.changedFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
            case 2:
                SideEffects.recomposeEventEffect(this.sideEffects, this.viewModel, this.snackbarHostState, this.changedFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
            default:
                SideEffects.recomposeActionEffect(this.sideEffects, this.viewModel, this.snackbarHostState, this.changedFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
