/*
 * Passes a captured SnackbarHostStateWrapper to one of three dismissSnackbarBridge helpers, each
 * on a different LivestreamScreenKt effect class, and returns that helper's result.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

/**
 * Dismisses the snackbar from one of several screen effects, chosen by {@code kind}.
 */
public final class SnackbarDismissAction implements Function0 {
    public final int kind;
    public final SnackbarHostStateWrapper snackbarHostState;

    @Override
    public final Object invoke() {
        // Kind 0 uses the $6 class and kind 1 the $7 class; kind 2 and any larger or negative
        // value share the $9 bridge.
        switch (this.kind) {
            case 0:
                return LivestreamScreenKt$LivestreamScreen$6$1$1.dismissSnackbarBridge(this.snackbarHostState);
            case 1:
                return LivestreamScreenKt$LivestreamScreen$7$1$1.dismissSnackbarBridge(this.snackbarHostState);
            default:
                return LivestreamScreenKt$LivestreamScreen$9$1$1.dismissSnackbarBridge(this.snackbarHostState);
        }
    }

    public SnackbarDismissAction(SnackbarHostStateWrapper snackbarHostStateWrapper, int i) {
        this.kind = i;
        this.snackbarHostState = snackbarHostStateWrapper;
    }
}
