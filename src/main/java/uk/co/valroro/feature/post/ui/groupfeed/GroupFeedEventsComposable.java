package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback over navigation events and a captured state, dispatched by {@code kind}.
 */
public final class GroupFeedEventsComposable implements Function2 {
    public final GroupFeedNavEvents events;
    public final int kind;
    public final State state;

    /**
     * A MutableState is accepted but stored as State, so the targets receive it under the
     * read-only type.
     */
    public GroupFeedEventsComposable(GroupFeedNavEvents events, MutableState state, int kind) {
        this.kind = kind;
        this.events = events;
        this.state = state;
    }


    /**
     * Kind 0 calls pendingRequestsRowWrapper, kind 1 calls membersRowWrapper, and any other value
     * calls friendsRowWrapper. All three receive the same events and state.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        final int flags = (Integer) flagsArg;
        switch (this.kind) {
            case 0: GroupFeedScreenKt.pendingRequestsRowWrapper(this.events, this.state, composer, flags); return kotlin.Unit.INSTANCE;
            case 1: GroupFeedScreenKt.membersRowWrapper(this.events, this.state, composer, flags); return kotlin.Unit.INSTANCE;
            default: GroupFeedScreenKt.friendsRowWrapper(this.events, this.state, composer, flags); return kotlin.Unit.INSTANCE;
        }
    }

}
