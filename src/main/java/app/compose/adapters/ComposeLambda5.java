/*
 * Binds one captured Function2 to one of two error handlers, each taking a BoxScope, a Drawable, a
 * Throwable, the Composer and an Integer. Both branches return Unit.INSTANCE after the call, so
 * whatever the handler does, invoke hands back the same value.
 */
package app.compose.adapters;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import uk.co.valroro.compose.organism.UserAvatarKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;

/**
 * Five-argument lambda holding one captured function; {@code kind} selects the target it forwards to.
 */
public final class ComposeLambda5 implements Function5 {
    public final int kind;
    /**
     * Passed as the first argument to whichever handler kind selects; this class never calls it
     * itself.
     */
    public final Function2 function;

    public ComposeLambda5(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * p5 must be a non-null Integer, since both branches unbox it before the call.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (this.kind) {
            case 0:
                CellComponentsKt.errorFallbackSlot(this.function, (BoxScope) p1, (Drawable) p2, (Throwable) p3, (Composer) p4, ((Integer) p5).intValue());
                return kotlin.Unit.INSTANCE;
            // Every kind except 0, negatives included, selects the avatar handler.
            default:
                UserAvatarKt.avatarErrorState(this.function, (BoxScope) p1, (Drawable) p2, (Throwable) p3, (Composer) p4, ((Integer) p5).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
