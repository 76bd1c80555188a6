package uk.co.valroro.feature.post.ui.addpost;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action bound to one fragment. Variant 0 submits, 1 cancels, and any other value
 * dismisses.
 */
public final class PostOnWallSupplier implements Function0 {
    public final int variant;
    public final PostOnWallFragment fragment;

    public PostOnWallSupplier(PostOnWallFragment postOnWallFragment, int i) {
        this.variant = i;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PostOnWallFragment postOnWallFragment = this.fragment;
        switch (i) {
            case 0:
                PostOnWallFragment.handleSubmit(postOnWallFragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                PostOnWallFragment.handleCancel(postOnWallFragment);
                return kotlin.Unit.INSTANCE;
            default:
                PostOnWallFragment.handleDismiss(postOnWallFragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
