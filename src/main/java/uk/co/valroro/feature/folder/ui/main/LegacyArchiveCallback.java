/*
 * Routes one observed value to one of four handler methods on a LegacyArchiveFolderImplementation.
 * It always returns Unit, which fits Kotlin's one-argument function type.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;

/** Observer callback for the legacy archive screen; the variant selects which event handler runs. */
public final class LegacyArchiveCallback implements Function1 {
    /**
     * Fixed for the life of the instance. Only 0, 1 and 2 are matched, so 3 or any other value
     * selects refreshPage.
     */
    public final int variant;
    public final LegacyArchiveFolderImplementation implementation;

    public LegacyArchiveCallback(LegacyArchiveFolderImplementation legacyArchiveFolderImplementation, int variant) {
        this.variant = variant;
        this.implementation = legacyArchiveFolderImplementation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mapping is: 0 bookmark done, 1 bookmark state loaded, 2 folder result, anything else
        // page refresh. The argument is cast to the type that handler expects, so a value that
        // does not fit the variant throws ClassCastException.
        switch (this.variant) {
            case 0:
                this.implementation.onBookmarked((BookmarkViewModel.OnBookmarked) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.implementation.onBookmarkLoaded((BookmarkViewModel.OnBookmarkLoaded) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.implementation.onFolderResult((Result) obj);
                return kotlin.Unit.INSTANCE;
            default:
                this.implementation.refreshPage((ArchiveViewModel.OnRefreshPage) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
