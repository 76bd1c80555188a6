/*
 * Routes three composable callbacks that share one SnackbarHostStateWrapper. invoke unpacks the
 * Composer and the int that Compose passes, forwards them with the wrapper to one of three static
 * fragment methods, and then returns Unit.
 */
package uk.co.valroro.feature.post.ui.details;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

// Routes composable content callbacks that share a snackbar host state.
public final class SnackbarContentRouter implements Function2 {
    public final int callbackId;
    public final SnackbarHostStateWrapper wrapper;

    public SnackbarContentRouter(SnackbarHostStateWrapper wrapper, int callbackId) {
        this.callbackId = callbackId;
        this.wrapper = wrapper;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) second;
        switch (callbackId) {
            case 0:
                PostDetailsFragment.composeSnackbarHost(wrapper, composer, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                PostDetailsFragment.composeScreenContent(wrapper, composer, intValue);
                return kotlin.Unit.INSTANCE;
            // Any id other than 0 and 1 composes the snackbar itself.
            default:
                PostDetailsFragment.composeSnackbar(wrapper, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
