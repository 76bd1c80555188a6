/*
 * Captures a snackbar host state wrapper and, when called with three arguments, renders either one
 * snackbar item or a progress and snackbar block inside a column. Kind 0 expects SnackbarData as
 * the first argument and every other kind expects a ColumnScope there, so the first argument must
 * match the kind.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.common.IntroComponents;

public final class SnackbarHostLambda3 implements Function3 {
    public final int kind;
    public final SnackbarHostStateWrapper hostState;

    public SnackbarHostLambda3(SnackbarHostStateWrapper hostState, int kind) { this.kind = kind; this.hostState = hostState; }

    @Override public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                SnackbarData snackbarData = (SnackbarData) p1;
                Composer composer = (Composer) p2;
                // The third argument is the Int mask boxed as a Number, and a null here fails on
                // unboxing.
                int updateFlags = ((Number) p3).intValue();
                SnackbarKt.snackbarHostItemWrapper(hostState, snackbarData, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                IntroComponents.showProgressAndSnackbar(scope, hostState, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
