/*
 * Captures eleven values and, each time it is invoked as a (composer, flags) callback, passes them
 * with the composer and flags to one feed content function, returning its result. The arguments go
 * in the same order the constructor receives them. There is no branching, so the only rule is
 * positional: the fields are final and set once, and the argument order in invoke must stay
 * aligned with the target's parameter list.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that renders the paged feed content with its captured state.
 */
public final class GroupFeedPagingComposable implements Function2 {
    public final MutableState state;
    public final Modifier modifier;
    public final LazyPagingItems pagingItems;
    public final Function1 callback;
    /**
     * Declared as State but filled from a MutableState constructor parameter, so this callback
     * only sees it through the read-only type.
     */
    public final State otherState;
    public final GroupFeedViewModel viewModel;
    public final GroupFeedNavEvents events;
    public final boolean enabled;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function2 thirdContent;

    public GroupFeedPagingComposable(MutableState state, Modifier modifier, LazyPagingItems pagingItems, Function1 callback, MutableState otherState, GroupFeedViewModel viewModel, GroupFeedNavEvents events, boolean enabled, Function2 firstContent, Function2 secondContent, Function2 thirdContent) {
        this.state = state;
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.callback = callback;
        this.otherState = otherState;
        this.viewModel = viewModel;
        this.events = events;
        this.enabled = enabled;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
    }


    /**
     * The caller's flags are forwarded unchanged, unlike the recompose callbacks that substitute
     * captured changed bits.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        final int flags = (Integer) flagsArg;
        return GroupFeedScreenKt.feedCardContentWrapper(
            this.state,
            this.modifier,
            this.pagingItems,
            this.callback,
            this.otherState,
            this.viewModel,
            this.events,
            this.enabled,
            this.firstContent,
            this.secondContent,
            this.thirdContent,
            composer,
            flags
        );
    }

}
