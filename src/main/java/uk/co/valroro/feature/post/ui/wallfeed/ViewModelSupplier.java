/*
 * Captures a WallFeedViewModelImpl and, as a no-argument function, returns one of three of its
 * static helpers, chosen by id.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ViewModelSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedViewModelImpl viewModel;

    public /* synthetic */ ViewModelSupplier(WallFeedViewModelImpl wallFeedViewModelImpl, int i2) {
        this.$id = i2;
        this.viewModel = wallFeedViewModelImpl;
    }

    public final Object invoke() {
        int i2 = this.$id;
        WallFeedViewModelImpl wallFeedViewModelImpl = this.viewModel;
        // Ids 0 and 1 call V0 and c1, and every other id, such as 2, calls H0.
        switch (i2) {
            case 0:
                return WallFeedViewModelImpl.V0(wallFeedViewModelImpl);
            case 1:
                return WallFeedViewModelImpl.c1(wallFeedViewModelImpl);
            default:
                return WallFeedViewModelImpl.H0(wallFeedViewModelImpl);
        }
    }
}
