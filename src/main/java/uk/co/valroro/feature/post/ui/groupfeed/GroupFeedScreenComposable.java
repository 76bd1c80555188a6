/*
 * Repeats one of two screen-level composable calls with the arguments this object was built with,
 * so each invocation passes the same modifier, view model, presenter, events and default mask.
 * Kind selects the target, and the other six fields are fixed at construction and read unchanged
 * every time.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback for the group feed screen, dispatched by {@code kind}.
 */
public final class GroupFeedScreenComposable implements Function2 {
    public final GroupFeedNavEvents events;
    /**
     * Bit mask of parameters left at their defaults, passed through untouched on every call.
     */
    public final int defaults;
    public final int kind;
    public final GroupFeedViewModel viewModel;
    public final Modifier modifier;
    public final GroupFeedPresenter presenter;
    /**
     * Stored as given; the low bit is only ORed in at call time, so building the object with or
     * without that bit gives the same result.
     */
    public final int changed;

    /**
     * The parameters arrive as modifier, viewModel, presenter, events, changed, defaults, kind,
     * which differs from the field declaration order.
     */
    public GroupFeedScreenComposable(Modifier modifier, GroupFeedViewModel viewModel, GroupFeedPresenter presenter, GroupFeedNavEvents events, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.presenter = presenter;
        this.events = events;
        this.changed = changed;
        this.defaults = defaults;
    }


    /**
     * Kind 0 recomposes GroupFeedScreen; any other value recomposes PostListGroupFeed. The captured
     * changed (with the restart bit) and defaults are passed; the caller's flags are unused, and
     * flagsArg must be a non-null Integer.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.GroupFeedScreen(
                        modifier,
                        this.viewModel,
                        this.presenter,
                        this.events,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                    );
                    return kotlin.Unit.INSTANCE;
                }
            default: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.PostListGroupFeed(
                        modifier,
                        this.viewModel,
                        this.presenter,
                        this.events,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                    );
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

}
