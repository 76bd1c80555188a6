/*
 * Handles the leave-group flow of the group header: building the confirmation dialog, reacting to
 * the header result and reacting to the leave menu item. Each path captures the same context,
 * header adapter and presenter. Three constructors differ only in parameter order, and each order
 * fixes a type code, so the chosen constructor decides both the helper and the argument type
 * invoke accepts.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class GroupFeedMenuHandler implements Function1 {
    /**
     * 0 for the dialog builder, 1 for a Result and 2 for a menu item. It is set only by the
     * constructors.
     */
    public final int type;
    public final Context context;
    public final GroupFeedHeaderAdapter headerAdapter;
    public final GroupFeedPresenter presenter;

    /**
     * The context-first order sets type 0. invoke then receives a MessageDialogBuilder.
     */
    public GroupFeedMenuHandler(Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter) {
        this.type = 0;
        this.context = context;
        this.headerAdapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
    }

    /**
     * The presenter-then-context order sets type 2. invoke then receives the selected
     * ThemedPopupMenu.Item.
     */
    public GroupFeedMenuHandler(GroupFeedPresenter groupFeedPresenter, Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        this.type = 2;
        this.presenter = groupFeedPresenter;
        this.context = context;
        this.headerAdapter = groupFeedHeaderAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch passes the three captured objects in the order its presenter helper expects,
        // which differs between branches.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.showLeaveGroupDialog$onLeaveGroup(this.context, this.headerAdapter, this.presenter, (MessageDialogBuilder) obj);
            case 1:
                return GroupFeedPresenter.onGroupHeaderResult$lambda$5(this.presenter, this.headerAdapter, this.context, (Result) obj);
            default:
                ThemedPopupMenu.Item menuItem = (ThemedPopupMenu.Item) obj;
                return GroupFeedPresenter.onLeaveGroupMenuItem(this.headerAdapter, this.presenter, menuItem, this.context);
        }
    }

    /**
     * The presenter-then-adapter order sets type 1. invoke then receives a kotlin Result from the
     * group header request.
     */
    public GroupFeedMenuHandler(GroupFeedPresenter groupFeedPresenter, GroupFeedHeaderAdapter groupFeedHeaderAdapter, Context context) {
        this.type = 1;
        this.presenter = groupFeedPresenter;
        this.headerAdapter = groupFeedHeaderAdapter;
        this.context = context;
    }
}
