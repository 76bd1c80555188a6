/*
 * Turns a group header into a (composer, flags) callback that passes it, with the caller's
 * composer and flags, to one of two composable functions, and always returns Unit.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback for a group header, dispatched by {@code kind}.
 */
public final class GroupHeaderComposable implements Function2 {
    public final GroupHeader group;
    public final int kind;

    public GroupHeaderComposable(GroupHeader group, int kind) {
        this.kind = kind;
        this.group = group;
    }


    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        final int flags = (Integer) flagsArg;
        // Kind 0 selects the background target; any other value selects the second one.
        switch (this.kind) {
            case 0: GroupFeedScreenKt.groupHeaderBackground(this.group, composer, flags); return kotlin.Unit.INSTANCE;
            default: GroupFeedScreenKt.headerOptionalWrapper(this.group, composer, flags); return kotlin.Unit.INSTANCE;
        }
    }

}
