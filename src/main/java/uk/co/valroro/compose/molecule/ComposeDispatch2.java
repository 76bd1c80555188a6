/*
 * Adapts a stored composable content lambda and its changed mask to the two-argument (Composer,
 * Int) shape, using a kind number to choose which helper receives them. The caller fixes kind,
 * content and changed once at construction. Each invoke then unboxes the Int, forwards all four
 * values and returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.common.HighlightClickHandlerKt;

public final class ComposeDispatch2 implements Function2 {
    public final int kind;
    public final Function2 content;
    public final int changed;

    /**
     * Arguments arrive in the order changed, kind, content, which differs from the field order, so
     * new ComposeDispatch2(5, 1, c) gives changed 5 and kind 1.
     */
    public ComposeDispatch2(int changed, int kind, Function2 content) { this.kind = kind; this.content = content; this.changed = changed; }

    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a non-null Number: a null throws NullPointerException when unboxed,
                // and a non-Number throws ClassCastException.
                int updateFlags = ((Number) p2).intValue();
                RemoteImageKt.invokeProvideGlide(content, changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                MemberFieldsRowKt.provideNavigationContent(content, changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                MemberFieldsRowKt.provideNavigationContent(content, changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                HighlightClickHandlerKt.renderContent(content, changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 3, negatives included, lands here and renders through the same
            // helper as kind 3.
            default: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                HighlightClickHandlerKt.renderContent(content, changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
