/*
 * Binds a PostOnWallFragment to a no-argument Kotlin callback. Variant 0 calls the fragment's
 * submit handler, 1 its cancel handler, and any other value its dismiss handler; each path returns
 * Unit, as Function0 requires a return value.
 */
package uk.co.valroro.feature.post.ui.addpost;

import kotlin.jvm.functions.Function0;

public final class PostOnWallSupplier implements Function0 {
    public final int variant;
    public final PostOnWallFragment fragment;

    public PostOnWallSupplier(PostOnWallFragment postOnWallFragment, int variant) {
        this.variant = variant;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                PostOnWallFragment.handleSubmit(this.fragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                PostOnWallFragment.handleCancel(this.fragment);
                return kotlin.Unit.INSTANCE;
            default:
                PostOnWallFragment.handleDismiss(this.fragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
