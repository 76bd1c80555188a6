/*
 * Routes single-argument callbacks into static WallFeedPresenter methods, always with the captured
 * presenter as the first argument. The id fixed at construction decides both the target and the
 * type the argument is cast to. One class therefore serves email digest dialog, dialog interface,
 * refresh, string and widget events.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

public final /* synthetic */ class PresenterCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedPresenter presenter;

    public /* synthetic */ PresenterCallback(WallFeedPresenter wallFeedPresenter, int i2) {
        this.$id = i2;
        this.presenter = wallFeedPresenter;
    }

    public final Object invoke(Object obj) {
        int i2 = this.$id;
        WallFeedPresenter wallFeedPresenter = this.presenter;
        // Each case casts obj inside its own branch, so the argument must match the id. Id 1
        // expects a DialogInterface, id 4 a MembersCardWidget, and id 6 or any other unlisted id
        // an EmailDigestWallWidget through the default branch.
        switch (i2) {
            case 0:
                return WallFeedPresenter.e(wallFeedPresenter, (WallFeedViewModel.OnShowEmailDigestDialog) obj);
            case 1:
                return WallFeedPresenter.p(wallFeedPresenter, (DialogInterface) obj);
            case 2:
                return WallFeedPresenter.f(wallFeedPresenter, (WallFeedViewModel.OnRefresh) obj);
            case 3:
                return WallFeedPresenter.g(wallFeedPresenter, (String) obj);
            case 4:
                return WallFeedPresenter.n(wallFeedPresenter, (MembersCardWidget) obj);
            case 5:
                return WallFeedPresenter.l(wallFeedPresenter, (InviteWallWidget) obj);
            default:
                return WallFeedPresenter.d(wallFeedPresenter, (EmailDigestWallWidget) obj);
        }
    }
}
