/*
 * Two-argument handler bound to a LegacyAccountFeedImplementation. Kind 0 treats the pair as a
 * page element key and the popup menu item picked for it; any other kind treats it as a String and
 * the ActionButton clicked. Both arguments are cast and passed with the implementation.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.pageelement.PageElement;

public final class LegacyAccountFeedPairHandler implements Function2 {
    public final LegacyAccountFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyAccountFeedPairHandler(LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyAccountFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts happen before the call, so if either argument has the wrong type,
        // ClassCastException is thrown and no handler runs.
        switch (this.kind) {
            case 0:
                PageElement.Key key = (PageElement.Key) obj;
                ThemedPopupMenu.Item item = (ThemedPopupMenu.Item) obj2;
                return LegacyAccountFeedImplementation.onPopupItemSelected(this.implementation, key, item);
            default:
                String str = (String) obj;
                ActionButton actionButton = (ActionButton) obj2;
                return LegacyAccountFeedImplementation.onActionButtonClicked(this.implementation, str, actionButton);
        }
    }
}
