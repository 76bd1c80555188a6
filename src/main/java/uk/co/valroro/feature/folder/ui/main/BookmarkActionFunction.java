/*
 * Adapts a FoldersScreenViewModelImpl and a Folder into a one-argument Kotlin function. The
 * function receives an ActionWithResult and passes it, along with the stored view model and
 * folder, to a static handler.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.folder.domain.Folder;

/** Bookmark result callback for a folder; variant 0 belongs to loading the bookmark state, any other to toggling it. */
public final class BookmarkActionFunction implements Function1 {
    /**
     * The only value checked is 0; 1 or any other value routes to the toggleBookmark handler.
     */
    public final int variant;
    public final FoldersScreenViewModelImpl viewModel;
    public final Folder folder;

    public BookmarkActionFunction(FoldersScreenViewModelImpl foldersScreenViewModelImpl, Folder folder, int variant) {
        this.variant = variant;
        this.viewModel = foldersScreenViewModelImpl;
        this.folder = folder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the argument to ActionWithResult, so any other argument type throws
        // ClassCastException. The object returned is whatever the chosen handler returns.
        switch (this.variant) {
            case 0:
                return FoldersScreenViewModelImpl$loadBookmarkState$1.toggleBookmarkCallback$lambda$4$lambda$2(this.viewModel, this.folder, (ActionWithResult) obj);
            default:
                return FoldersScreenViewModelImpl$toggleBookmark$1.toggleBookmarkCallback$lambda$4$lambda$2(this.viewModel, this.folder, (ActionWithResult) obj);
        }
    }
}
