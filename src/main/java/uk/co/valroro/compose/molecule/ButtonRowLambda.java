/*
 * Binds a row content lambda and a RowScope into a composable body that takes a Composer and
 * change flags; kind 0 routes to ButtonsKt.outlinedButtonSlot and any other kind to
 * ButtonsKt.buttonSlot.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonRowLambda implements Function2 {
    // Selects which button slot this lambda runs
    public final int kind;

    public final Function3 content;

    public final RowScope rowScope;

    public ButtonRowLambda(Function3 content, RowScope rowScope, int kind) {
        this.kind = kind;
        this.content = content;
        this.rowScope = rowScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Compose passes the change flags boxed as an Integer; they are unboxed and forwarded
        // unchanged.
        int intValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                ButtonsKt.outlinedButtonSlot(this.content, this.rowScope, composer, intValue);
                return kotlin.Unit.INSTANCE;
            // Any non-zero kind, not just 1, lands here.
            default:
                ButtonsKt.buttonSlot(this.content, this.rowScope, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
