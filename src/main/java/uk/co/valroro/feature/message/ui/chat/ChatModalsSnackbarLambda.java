/*
 * Captures a snackbar host wrapper, a composable lambda and a MutableState, and when invoked with
 * a ColumnScope, a Composer and an Integer passes all six to ChatModals.showArchiveOptions, then
 * returns Unit.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class ChatModalsSnackbarLambda implements Function3 {
    public final int variant;
    public final SnackbarHostStateWrapper snackbarHostState;
    /**
     * Stored as ComposableLambdaImpl but cast to Function3 at each call; if the stored object is
     * not a Function3, invoke throws ClassCastException.
     */
    public final ComposableLambdaImpl content;
    public final MutableState archiveState;
    public ChatModalsSnackbarLambda(SnackbarHostStateWrapper snackbarHostStateWrapper, ComposableLambdaImpl content, MutableState archiveState, int variant) {
        this.variant = variant;
        this.snackbarHostState = snackbarHostStateWrapper;
        this.content = content;
        this.archiveState = archiveState;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        // Both branches make the identical call, so variant does not affect what runs.
        switch (this.variant) {
            case 0:
                ChatModals.showArchiveOptions(this.snackbarHostState, (kotlin.jvm.functions.Function3) this.content, this.archiveState, (ColumnScope) a1, (Composer) a2, (Integer) a3);
                return kotlin.Unit.INSTANCE;
            default:
                ChatModals.showArchiveOptions(this.snackbarHostState, (kotlin.jvm.functions.Function3) this.content, this.archiveState, (ColumnScope) a1, (Composer) a2, (Integer) a3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
