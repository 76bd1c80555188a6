/*
 * Fills a row with snackbar content: invoke takes a RowScope, a Composer and an Int mask and
 * passes them, with the stored visuals, colour scheme and data, to a row helper. Kind 0 uses the
 * success row and every other kind uses the bold action button row.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SnackbarRowLambda3 implements Function3 {
    public final int kind;
    public final androidx.compose.material3.SnackbarVisuals visuals;
    public final SnackbarColorScheme colorScheme;
    public final SnackbarData data;

    /**
     * Kind is the last argument. Both branches share the three stored values, so one instance
     * serves only one variant.
     */
    public SnackbarRowLambda3(androidx.compose.material3.SnackbarVisuals visuals, SnackbarColorScheme colorScheme, SnackbarData data, int kind) { this.kind = kind; this.visuals = visuals; this.colorScheme = colorScheme; this.data = data; }

    @Override public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                SnackbarKt.successBoldActionRow(visuals, colorScheme, data, scope, composer, updateFlags);
                return Unit.INSTANCE;
            }
            default: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                SnackbarKt.boldActionButtonRow(visuals, colorScheme, data, scope, composer, updateFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
