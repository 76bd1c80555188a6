/*
 * Captures a colour, an integer progress and a stroke width, so a draw callback can pass them,
 * with the DrawScope it receives, to BorderKt.drawCircleProgress on every invocation.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class BorderDrawLambda implements Function1 {

    public final long color;

    public final int progress;

    public final float strokeWidth;

    public BorderDrawLambda(float strokeWidth, int progress, long color) {
        this.color = color;
        this.progress = progress;
        this.strokeWidth = strokeWidth;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        // The argument must be a DrawScope or the cast throws; note that the call's argument order
        // differs from the constructor's.
        BorderKt.drawCircleProgress(this.color, this.progress, this.strokeWidth, (DrawScope) scope);
        return kotlin.Unit.INSTANCE;
    }
}
