/*
 * Binds a modifier, view model, navigation events and presenter into a (composer, flags) callback
 * whose kind picks one of two composable targets. Both targets receive the same four captured
 * values plus the caller's composer and flags, in the same order. The callback always returns
 * Unit, whatever the target does.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback over the view model, navigation events and presenter, dispatched by {@code kind}.
 */
public final class GroupFeedPresenterComposable implements Function2 {
    public final GroupFeedNavEvents events;
    public final GroupFeedViewModel viewModel;
    public final int kind;
    public final GroupFeedPresenter presenter;
    public final Modifier modifier;

    /**
     * The constructor takes its parameters as modifier, viewModel, events, presenter, kind, which
     * differs from the field declaration order; callers must follow the constructor.
     */
    public GroupFeedPresenterComposable(Modifier modifier, GroupFeedViewModel viewModel, GroupFeedNavEvents events, GroupFeedPresenter presenter, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.events = events;
        this.presenter = presenter;
    }


    @Override public Object invoke(Object composerArg, Object flagsArg) {
        // Kind 0 calls groupFeedBody; any other value, not just 1, reaches snackbarWrapper.
        switch (this.kind) {
            case 0: {
                    final Composer composer = (Composer) composerArg;
                    // Unboxing here throws NullPointerException if flagsArg is null.
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.groupFeedBody(
                        modifier,
                        this.viewModel,
                        this.events,
                        this.presenter,
                        composer,
                        flags
                    );
                    return kotlin.Unit.INSTANCE;
                }
            default: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.snackbarWrapper(
                        modifier,
                        this.viewModel,
                        this.events,
                        this.presenter,
                        composer,
                        flags
                    );
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

}
