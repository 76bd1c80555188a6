/*
 * Holds one Throwable and, when invoked with a receiver and a second argument, passes the
 * receiver, the argument and the error to a companion failure handler chosen by the stored
 * selector. Both branches return Unit.INSTANCE, so callers never see the handler's own result.
 */
package uk.co.valroro.compose.runtime;

import kotlin.jvm.functions.Function2;

/**
 * Passes the stored error to an Action1 (arity 0) or to an ActionWithResult1 (any other arity).
 */
public final class ThrowableActionInvoker implements Function2 {
    public final int arity;
    public final Throwable error;

    public ThrowableActionInvoker(Throwable error, int arity) {
        this.arity = arity;
        this.error = error;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (arity) {
            case 0:
                Action1.Companion.fail(error, (Action1) arg1, arg2);
                return kotlin.Unit.INSTANCE;

            default:
                ActionWithResult1.Companion.onError(error, (ActionWithResult1) arg1, arg2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
