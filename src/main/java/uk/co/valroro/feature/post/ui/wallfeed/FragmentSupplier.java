/*
 * Binds a WallFeedFragment to one of four static WallFeedFragment methods so the fragment can be
 * offered as a no-argument function. The id set in the constructor selects the method on every
 * invoke.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FragmentSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedFragment fragment;

    public /* synthetic */ FragmentSupplier(WallFeedFragment wallFeedFragment, int i2) {
        this.$id = i2;
        this.fragment = wallFeedFragment;
    }

    public final Object invoke() {
        int i2 = this.$id;
        WallFeedFragment wallFeedFragment = this.fragment;
        // Ids 0, 1 and 2 map to I, A and C, and every other id, such as 3 or 10, runs z.
        switch (i2) {
            case 0:
                return WallFeedFragment.I(wallFeedFragment);
            case 1:
                return WallFeedFragment.A(wallFeedFragment);
            case 2:
                return WallFeedFragment.C(wallFeedFragment);
            default:
                return WallFeedFragment.z(wallFeedFragment);
        }
    }
}
