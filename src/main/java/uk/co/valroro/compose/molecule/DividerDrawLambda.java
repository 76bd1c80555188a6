/*
 * Carries a divider's thickness, indents and color into a draw callback; each invoke hands those
 * values and the ContentDrawScope it is given to a top-line or bottom-line draw function and
 * returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

/* Draws a divider line with content; kind 0 draws it at the top, otherwise at the bottom. */
public final class DividerDrawLambda implements Function1 {
    public final int kind;
    /**
     * Held as a long because a Compose Color value is packed into one long.
     */
    public final long color;
    public final float thickness;
    public final float startIndent;
    public final float endIndent;

    /**
     * kind comes last; any value other than 0 selects the bottom line.
     */
    public DividerDrawLambda(float thickness, float startIndent, float endIndent, long color, int kind) {
        this.kind = kind;
        this.thickness = thickness;
        this.startIndent = startIndent;
        this.endIndent = endIndent;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope) {
        Object drawBottomLineContent;
        switch (this.kind) {
            case 0:
                DividerKt.drawTopLineContent(this.thickness, this.startIndent, this.endIndent, this.color, (ContentDrawScope) scope);
                return kotlin.Unit.INSTANCE;
            default:
                DividerKt.drawBottomLineContent(this.thickness, this.startIndent, this.endIndent, this.color, (ContentDrawScope) scope);
                return kotlin.Unit.INSTANCE;
        }
    }
}
