/*
 * Turns two presenter actions into one-argument Kotlin functions bound to a stored
 * LegacyBookmarkListImplementation.Presenter; type decides whether the argument is treated as
 * ViewHolders for bindMoreRow or as a PageElement.Key for onItemClicked.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pageelement.ViewHolders;

public final class BookmarkPresenterCallback implements Function1 {
    // Selects which target the call dispatches to.
    public final int type;
    public final LegacyBookmarkListImplementation.Presenter presenter;

    public BookmarkPresenterCallback(LegacyBookmarkListImplementation.Presenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 means bindMoreRow; every other value routes to onItemClicked, so the argument
        // must match that choice or the cast throws.
        switch (this.type) {
            case 0:
                LegacyBookmarkListImplementation.Presenter.bindMoreRow(this.presenter, (ViewHolders) obj);
                return Unit.INSTANCE;
            default:
                LegacyBookmarkListImplementation.Presenter.onItemClicked(this.presenter, (PageElement.Key) obj);
                return Unit.INSTANCE;
        }
    }
}
