/*
 * Wraps a Drawable as a one-argument function whose meaning depends on kind: kind 0 draws the
 * drawable into a DrawScope and returns Unit, and any other kind treats the argument as a Context
 * and returns the result of passing the drawable and that context to the placeholder companion.
 */
package uk.co.valroro.compose.molecule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.ui.Placeholder;

public final class DrawablePlaceholderAdapter implements Function1 {
    public final int kind;
    public final Drawable drawable;

    public DrawablePlaceholderAdapter(Drawable drawable, int kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DrawScope drawLogoBehind = (DrawScope) obj;
                DynamicLogoKt.drawLogoBehind(this.drawable, drawLogoBehind);
        return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here, so the argument must be a Context or the cast
            // throws ClassCastException.
            default:
                Context context = (Context) obj;
                return Placeholder.Companion.passDrawable(this.drawable, context);
        }
    }
}
