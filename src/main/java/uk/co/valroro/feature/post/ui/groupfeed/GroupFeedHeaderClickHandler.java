/*
 * Handles a click on a group-header popup-menu item by passing the captured header adapter,
 * presenter, menu item and context to one of two presenter helpers. The constructor that was used
 * fixes which helper runs and what argument invoke expects.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class GroupFeedHeaderClickHandler implements Function1 {
    /**
     * Never passed in. The four-argument constructors set it to 0 or 1 according to their
     * parameter order.
     */
    public final int type;
    public final Context context;
    public final GroupFeedHeaderAdapter headerAdapter;
    public final ThemedPopupMenu.Item item;
    public final GroupFeedPresenter presenter;

    /**
     * The adapter-first order sets type 0. invoke then expects a GroupFeedHeaderAdapter.ViewHolder
     * and binds the item through bindPopupMenuItems.
     */
    public GroupFeedHeaderClickHandler(GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter, ThemedPopupMenu.Item item, Context context) {
        this.type = 0;
        this.headerAdapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
        this.item = item;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 1 casts the argument to View, and type 0 casts it to a ViewHolder. Handing one kind
        // of object to an instance built for the other fails at the cast.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.bindPopupMenuItems$onPopupMenuItem(this.headerAdapter, this.presenter, this.item, this.context, (GroupFeedHeaderAdapter.ViewHolder) obj);
            default:
                return GroupFeedPresenter.onPopupMenuItemViewClicked(this.item, this.presenter, this.context, this.headerAdapter, (View) obj);
        }
    }

    /**
     * The item-first order sets type 1. invoke then expects the clicked View and forwards it with
     * the same captured objects.
     */
    public GroupFeedHeaderClickHandler(ThemedPopupMenu.Item item, GroupFeedPresenter groupFeedPresenter, Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        this.type = 1;
        this.item = item;
        this.presenter = groupFeedPresenter;
        this.context = context;
        this.headerAdapter = groupFeedHeaderAdapter;
    }
}
