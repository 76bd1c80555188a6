/*
 * Uses the same id-switch scheme as the one-argument router, but for callbacks that take nothing.
 * invoke passes only the stored fragment to one of five static handlers and returns that handler's
 * result. Ids 0 to 3 are explicit.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

// Routes no-argument callbacks to the fragment; callbackId selects the handler.
public final class FragmentNoArgRouter implements Function0 {
    public final int callbackId;
    public final PostDetailsFragment fragment;

    public FragmentNoArgRouter(PostDetailsFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int callbackId = this.callbackId;
        PostDetailsFragment fragment = this.fragment;
        switch (callbackId) {
            case 0:
                return PostDetailsFragment.provideMessagePipeHandler(fragment);
            case 1:
                return PostDetailsFragment.refreshCommentList(fragment);
            case 2:
                return PostDetailsFragment.scrollCommentList(fragment);
            case 3:
                return PostDetailsFragment.onRefreshPostRequested(fragment);
            // Any id other than 0 to 3 lands here, so an out-of-range id is never reported.
            default:
                return PostDetailsFragment.addPostButtonLabel(fragment);
        }
    }
}
