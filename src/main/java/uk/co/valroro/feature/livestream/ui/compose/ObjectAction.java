/*
 * Holds one untyped target and, on invoke, casts it to the type the chosen helper expects and
 * returns that helper's result: a LazyListState for kind 0, a Function1 for kind 1, and a Context
 * for any other kind.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several lambdas on a single captured value, chosen by {@code kind}.
 */
public final class ObjectAction implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatKt$ScrollOnNewItemAppearance$1$1.readListState((LazyListState) this.target);
            case 1:
                return HostPortraitScreenKt.dismissSheet((Function1) this.target);
            default:
                return LivestreamScreenKt.openAppSettings((Context) this.target);
        }
    }

    /**
     * Nothing checks the target against kind; a mismatch shows up as ClassCastException only when
     * invoked.
     */
    public ObjectAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
