/*
 * Pairs a Fragment with a WallFeedPresenter for a one-argument dialog callback. The id is not
 * passed in; it is fixed by which constructor is used.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final /* synthetic */ class PresenterDialogAction implements Function1 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ Fragment fragment;
    public final /* synthetic */ WallFeedPresenter presenter;

    /**
     * Passing the fragment first sets id 1, so invoke calls WallFeedPresenter.m and expects a
     * MessageDialogBuilder argument.
     */
    public /* synthetic */ PresenterDialogAction(Fragment fragment2, WallFeedPresenter wallFeedPresenter) {
        this.$id = 1;
        this.fragment = fragment2;
        this.presenter = wallFeedPresenter;
    }

    /**
     * Passing the presenter first sets id 0, so invoke calls WallFeedPresenter.r and expects a
     * DialogInterface argument. Swapping the arguments at the call site changes the behaviour, not
     * just the order.
     */
    public /* synthetic */ PresenterDialogAction(WallFeedPresenter wallFeedPresenter, Fragment fragment2) {
        this.$id = 0;
        this.presenter = wallFeedPresenter;
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj) {
        // The two targets take the captured pair in opposite orders: r receives presenter then
        // fragment, and m receives fragment then presenter.
        switch (this.$id) {
            case 0:
                return WallFeedPresenter.r(this.presenter, this.fragment, (DialogInterface) obj);
            default:
                return WallFeedPresenter.m(this.fragment, this.presenter, (MessageDialogBuilder) obj);
        }
    }
}
