/*
 * Adapts a (scope, composer, flags) lambda to one of two content functions, chosen by the kind set
 * at construction. Both captured values are held untyped and are only cast at call time, so the
 * caller must pair kind with matching types. Kind 0 needs two MutableState values and a
 * ColumnScope, and any other kind needs two Function2 values and a LazyItemScope. A mismatch shows
 * up as a ClassCastException inside invoke, not when the object is built.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Scoped composable content over two captured values, dispatched by {@code kind}.
 */
public final class GroupFeedItemsContent implements Function3 {
    public final int kind;
    /**
     * Typed as Object so one class can serve both branches; its real type depends on kind.
     */
    public final Object first;
    public final Object second;

    public GroupFeedItemsContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    /**
     * flagsArg is unboxed to int, so a null value throws NullPointerException before either target
     * runs.
     */
    @Override public Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                    final ColumnScope scope = (ColumnScope) scopeArg;
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.modalSheetContent(
                        (MutableState) this.first,
                        (MutableState) this.second,
                        scope,
                        composer,
                        flags
                    );
                    return kotlin.Unit.INSTANCE;
                }
            default: {
                    final LazyItemScope scope = (LazyItemScope) scopeArg;
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.itemWithLabelsWrapper(
                        (Function2) this.first,
                        (Function2) this.second,
                        scope,
                        composer,
                        flags
                    );
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

}
