/*
 * Renders a styled snackbar from stored visuals, modifier, shape, colour scheme, data and a
 * changed mask when invoked with a Composer and an Int. Kind 0 draws the success variant and any
 * other kind draws the error variant. Both receive the same arguments in the same order and return
 * Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarLambda2 implements Function2 {
    public final int kind;
    public final androidx.compose.material3.SnackbarVisuals visuals;
    public final Modifier modifier;
    public final RoundedCornerShape shape;
    public final SnackbarColorScheme colorScheme;
    public final SnackbarData data;
    public final int changed;

    /**
     * All six values are fixed here in final fields. The selector is the final argument, so new
     * SnackbarLambda2(v, m, s, c, d, 0, 1) yields the error variant.
     */
    public SnackbarLambda2(androidx.compose.material3.SnackbarVisuals visuals, Modifier modifier, RoundedCornerShape shape, SnackbarColorScheme colorScheme, SnackbarData data, int changed, int kind) { this.kind = kind; this.visuals = visuals; this.modifier = modifier; this.shape = shape; this.colorScheme = colorScheme; this.data = data; this.changed = changed; }

    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                SnackbarKt.successSnackbar(visuals, modifier, shape, colorScheme, data, changed, composer, updateFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                SnackbarKt.errorSnackbar(visuals, modifier, shape, colorScheme, data, changed, composer, updateFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
