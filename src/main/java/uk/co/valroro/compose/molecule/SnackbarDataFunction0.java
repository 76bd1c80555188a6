/*
 * Turns a snackbar's data into a no-argument callback: kind 0 performs the snackbar action and any
 * other kind dismisses it, both returning Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.material3.SnackbarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarDataFunction0 implements Function0 {
    public final int kind;
    public final SnackbarData data;

    /**
     * Kind comes after the data; for example, kind 1 makes a dismiss callback.
     */
    public SnackbarDataFunction0(SnackbarData data, int kind) { this.kind = kind; this.data = data; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: {
                SnackbarKt.performSnackbarActionWrapper(data);
                return Unit.INSTANCE;
            }
            default: {
                SnackbarKt.performDismissActionWrapper(data);
                return Unit.INSTANCE;
            }
        }
    }
}
