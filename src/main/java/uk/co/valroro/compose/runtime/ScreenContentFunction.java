/*
 * Dispatches a two-argument composable call to one of three screen helpers, each given the same
 * Function0 callback and int flags captured at construction. invoke casts the first argument to
 * Composer and the second to Integer, so a caller passing other types gets a ClassCastException.
 */
package uk.co.valroro.compose.runtime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

/**
 * Composable body that picks one of three screen functions by arity.
 */

public final class ScreenContentFunction implements Function2 {

    public final int arity;
    public final Function0 callback;
    public final int flags;

    /**
     * Parameters arrive as flags, arity, callback, which differs from the field order; swapping
     * the two ints at a call site still compiles but selects the wrong branch.
     */
    public ScreenContentFunction(int flags, int arity, Function0 callback) {
        this.arity = arity;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (arity) {
            case 0:
                OnResumeKt.onResumeBlock(
                        callback,
                        flags,
                        (Composer) o1,
                        (Integer) o2
                );
                // Any result of onResumeBlock is dropped here, so arity 0 always yields
                // Unit.INSTANCE, while arity 1 and the default branch return whatever their helper
                // returns.
                return kotlin.Unit.INSTANCE;

            case 1:
                return StartupScreenKt.showConfirmDialogWrapper(
                        callback,
                        flags,
                        (Composer) o1,
                        (Integer) o2
                );

            default:

                return WallFeedScreenKt.showWallFeedToolbar(
                        callback,
                        flags,
                        (Composer) o1,
                        (Integer) o2
                );
        }
    }

}
