/*
 * One-argument handler that routes legacy friend feed events into a
 * LegacyFriendFeedImplementation, with kind choosing both the handler and the argument type. It
 * covers custom field clicks, the loaded header and friend, popup menu picks, confirm and cancel
 * on a dialog, badge display, loaded items, message and link clicks, and combined load states.
 * Whatever the handler returns is passed back.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.content.DialogInterface;

import androidx.paging.CombinedLoadStates;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class LegacyFriendFeedResultHandler implements Function1 {
    public final LegacyFriendFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyFriendFeedResultHandler(LegacyFriendFeedImplementation legacyFriendFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyFriendFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 3 and 8 both take a DialogInterface, and kinds 7 and 10 both take a String.
        // Swapping those kind values therefore passes the right type to the wrong handler without
        // any error.
        switch (this.kind) {
            case 0:
                return LegacyFriendFeedImplementation.onCustomFieldClicked(this.implementation, (WidgetCustomField.Data) obj);
            case 1:
                return LegacyFriendFeedImplementation.onHeaderLoaded(this.implementation, (FriendFeedViewModel.Header) obj);
            case 2:
                return LegacyFriendFeedImplementation.onPopupItemSelected(this.implementation, (ThemedPopupMenu.Item) obj);
            case 3:
                return LegacyFriendFeedImplementation.onConfirmDialog(this.implementation, (DialogInterface) obj);
            case 4:
                return LegacyFriendFeedImplementation.onShowBadge(this.implementation, (FriendFeedViewModel.OnShowBadge) obj);
            case 5:
                return LegacyFriendFeedImplementation.onItemsLoaded(this.implementation, (List) obj);
            case 6:
                return LegacyFriendFeedImplementation.onFriendLoaded(this.implementation, (Friend) obj);
            case 7:
                return LegacyFriendFeedImplementation.onMessageClicked(this.implementation, (String) obj);
            case 8:
                return LegacyFriendFeedImplementation.onCancelDialog(this.implementation, (DialogInterface) obj);
            case 9:
                return LegacyFriendFeedImplementation.onLoadStatesChanged(this.implementation, (CombinedLoadStates) obj);
            // Kind 10 and any value outside 0 to 9 end up here as a link click.
            default:
                return LegacyFriendFeedImplementation.onLinkClicked(this.implementation, (String) obj);
        }
    }
}
