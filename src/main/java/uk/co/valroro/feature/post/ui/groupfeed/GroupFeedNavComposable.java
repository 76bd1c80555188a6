/*
 * Binds a view model and navigation events into a (composer, flags) callback that forwards all
 * four to one of two composable functions chosen by kind, and passes their result back.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback over the view model and navigation events, dispatched by {@code kind}.
 */
public final class GroupFeedNavComposable implements Function2 {
    public final GroupFeedNavEvents events;
    public final int kind;
    public final GroupFeedViewModel viewModel;

    public GroupFeedNavComposable(GroupFeedViewModel viewModel, GroupFeedNavEvents events, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.events = events;
    }


    /**
     * The casts and the unboxing run before the switch, so a wrong composer type or a null flags
     * value fails the same way for both kinds; kind 0 picks the first target and any other value
     * picks the second.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final int k = this.kind;
        final Composer composer = (Composer) composerArg;
        final int flags = (Integer) flagsArg;
        final GroupFeedViewModel model = this.viewModel;
        final GroupFeedNavEvents navEvents = this.events;
        switch (k) {
            case 0: return GroupFeedScreenKt.groupInfoColumnWrapper(model, navEvents, composer, flags);
            default: return GroupFeedScreenKt.groupFeedDefault(model, navEvents, composer, flags);
        }
    }

}
