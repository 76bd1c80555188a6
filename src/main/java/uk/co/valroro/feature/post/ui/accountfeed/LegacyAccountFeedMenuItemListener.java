/*
 * Menu item click listener for the legacy account feed. Kind 0 hands the item to
 * onEditMenuItemClick and any other kind to onShareMenuItemClick, each together with the stored
 * implementation.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.MenuItem;

public final class LegacyAccountFeedMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final LegacyAccountFeedImplementation implementation;
    // Selects which handler onMenuItemClick() forwards to.
    public final int kind;

    public LegacyAccountFeedMenuItemListener(LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyAccountFeedImplementation;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                return LegacyAccountFeedImplementation.onEditMenuItemClick(this.implementation, menuItem);
            default:
                return LegacyAccountFeedImplementation.onShareMenuItemClick(this.implementation, menuItem);
        }
    }
}
