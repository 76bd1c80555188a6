/*
 * Forwards a modifier, two colours and two masks to one of two indicator composables when invoked
 * with a Composer and an Int. Kind 0 goes to the progress indicator and any other kind goes to the
 * page indicator, and every path returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.organism.PageIndicatorsKt;

public final class IndicatorLambda2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long contentColor;
    public final long trackColor;
    public final int changed;
    public final int defaults;

    /**
     * The selector comes last here. Both helpers receive the two long colours in the same order,
     * content colour then track colour, so swapping them at construction swaps them on screen.
     */
    public IndicatorLambda2(Modifier modifier, long contentColor, long trackColor, int changed, int defaults, int kind) { this.kind = kind; this.modifier = modifier; this.contentColor = contentColor; this.trackColor = trackColor; this.changed = changed; this.defaults = defaults; }

    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                ProgressIndicatorKt.updateProgressIndicator(modifier, contentColor, trackColor, changed, defaults, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                PageIndicatorsKt.PageIndicatorRecomposed(modifier, contentColor, trackColor, changed, defaults, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
