/*
 * Transforms a post list for one key on a GroupFeedViewModelImpl. Type 0 builds preview posts, and
 * any other type updates the existing list. GroupFeedDelegate code 3 takes an instance of this
 * class as its target and passes it to applyListTransform.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GroupFeedListTransform implements Function1 {
    public final int type;
    /**
     * Passed as the first argument to both helpers, before the view model and the list.
     */
    public final String key;
    public final GroupFeedViewModelImpl viewModel;

    public GroupFeedListTransform(String str, GroupFeedViewModelImpl groupFeedViewModelImpl, int i) {
        this.type = i;
        this.key = str;
        this.viewModel = groupFeedViewModelImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming value is cast to List before either helper runs, so a non-List argument
        // fails here whatever the type.
        switch (this.type) {
            case 0:
                GroupFeedViewModelImpl groupFeedViewModelImpl = this.viewModel;
                List posts = (List) obj;
                return GroupFeedViewModelImpl.previewPosts(this.key, groupFeedViewModelImpl, posts);
            default:
                GroupFeedViewModelImpl groupFeedViewModelImpl2 = this.viewModel;
                List existingList = (List) obj;
                return GroupFeedViewModelImpl.updatePostList(this.key, groupFeedViewModelImpl2, existingList);
        }
    }
}
