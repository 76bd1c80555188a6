/*
 * Wraps a view model in a no-argument callback that passes it to one of two functions picked by
 * kind and returns whatever that function returns.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over the group feed view model, dispatched by {@code kind}.
 */
public final class GroupFeedModelAction implements Function0 {
    public final int kind;
    public final GroupFeedViewModel viewModel;

    public GroupFeedModelAction(GroupFeedViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }


    @Override public Object invoke() {
        final int k = this.kind;
        final GroupFeedViewModel model = this.viewModel;
        // Only 0 is special; every other kind, negative values included, takes the default branch.
        switch (k) {
            case 0: return GroupFeedScreenKt.reloadGroup(model);
            default: return GroupFeedScreenKt.refreshGroupFeedWrapper(model);
        }
    }

}
