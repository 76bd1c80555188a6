/*
 * Holds a WallFeedPresenter and, as a no-argument function, returns WallFeedPresenter.q or
 * WallFeedPresenter.b applied to it, depending on the id.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PresenterSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedPresenter presenter;

    public /* synthetic */ PresenterSupplier(WallFeedPresenter wallFeedPresenter, int i2) {
        this.$id = i2;
        this.presenter = wallFeedPresenter;
    }

    public final Object invoke() {
        int i2 = this.$id;
        WallFeedPresenter wallFeedPresenter = this.presenter;
        // Id 0 picks q, and any other id, including a negative one, picks b.
        switch (i2) {
            case 0:
                return WallFeedPresenter.q(wallFeedPresenter);
            default:
                return WallFeedPresenter.b(wallFeedPresenter);
        }
    }
}
