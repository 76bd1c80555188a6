/*
 * Lets one listener class serve menu items on five screens by storing an untyped target and
 * casting it by variant when a click arrives. The listener returns the chosen handler's boolean,
 * which Android uses to tell whether the click was consumed.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.MenuItem;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragmentSupplier;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;

/** Shared menu click listener; the variant selects which screen's handler receives the click. */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int variant;
    /**
     * The target's runtime type must fit the variant: LegacyArchiveFolderImplementation for 0,
     * NavigationHandler for 1, MembersDirectoryFragmentSupplier for 2,
     * NotificationCentreFragment.Presenter for 3, and WallFeedFragment otherwise. A mismatch
     * throws ClassCastException when a click arrives, not at construction.
     */
    public final Object target;

    public MenuItemClickHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Cases 1 to 3 pass the target into static handlers, while case 0 and the default call
        // instance methods on it.
        switch (this.variant) {
            case 0:
                return ((LegacyArchiveFolderImplementation) this.target).onBookmarksClick(menuItem);
            case 1:
                return FolderPlayerMenuItemInflator.openFolderPlayer((NavigationHandler) this.target, menuItem);
            case 2:
                return MembersDirectoryFragment.handleMenuItemClick((MembersDirectoryFragmentSupplier) this.target, menuItem);
            case 3:
                return NotificationCentreFragment.Presenter.handleMenuItemClick((NotificationCentreFragment.Presenter) this.target, menuItem);
            default:
                return ((WallFeedFragment) this.target).handleMenuItemClick(menuItem);
        }
    }
}
