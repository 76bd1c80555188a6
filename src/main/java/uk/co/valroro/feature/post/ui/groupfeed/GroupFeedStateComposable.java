/*
 * Turns a captured State into a (composer, flags) callback that passes the state, composer and
 * flags to one of two composable functions and returns that function's result. One of the two
 * targets lives in the wall feed package.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

/**
 * Composable callback over a captured state, dispatched by {@code kind}.
 */
public final class GroupFeedStateComposable implements Function2 {
    public final State state;
    public final int kind;

    public GroupFeedStateComposable(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }


    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final int k = this.kind;
        final Composer composer = (Composer) composerArg;
        final int flags = (Integer) flagsArg;
        final State current = this.state;
        // Kind 0 takes the group header target; every other value goes to the wall feed one.
        switch (k) {
            case 0: return GroupFeedScreenKt.groupHeaderInline(current, composer, flags);
            default: return WallFeedScreenKt.showModalSheet(current, composer, flags);
        }
    }

}
