/*
 * Bridges a three-argument Kotlin function to one of two box-content composables. It casts the
 * incoming scope, Composer and boxed Integer, and passes the stored content lambda first. Both
 * branches discard the callee's result and return Unit.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;

public final class ScopedContentLambda implements Function3 {

    // 0 forwards to the cell components, any other value to the bookmark ribbon
    public final int kind;
    /**
     * The cast in invoke views this same object as a Function3 for kind 0 and as a Function2
     * otherwise.
     */
    public final ComposableLambdaImpl content;

    public ScopedContentLambda(ComposableLambdaImpl content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        BoxScope boxScope = (BoxScope) arg1;
        Composer composer = (Composer) arg2;
        int intValue = ((Integer) arg3).intValue();

        switch (this.kind) {
            case 0:
                CellComponentsKt.cellBoxContent((kotlin.jvm.functions.Function3) content, boxScope, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                BookmarkRibbonKt.ribbonBoxContent((kotlin.jvm.functions.Function2) content, boxScope, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
