/*
 * Produces the legacy archive folder implementation for a fragment, its archive and bookmark view
 * models, and a view. Each call adds the error mapper, navigation handler and folder feed
 * presenter factory held here, in a fixed positional order.
 */
package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.LegacyArchiveFolderImplementation
import uk.co.valroro.lib.error.ErrorMapper

/**
 * Everything handed on comes either from the caller or from these three fields; no extra object is
 * built here.
 */
internal class LegacyArchiveFolderFactory(
    private val errorMapper: ErrorMapper,
    private val navigationHandler: INavigationHandler,
    private val folderFeedPresenterFactory: FolderFeedPresenter.Factory,
) :
    LegacyArchiveFolderImplementation.Factory {
    /**
     * Both view models go to the single implementation. The navigation handler is passed before
     * the error mapper, the reverse of this constructor's order.
     */
    override fun create(
        fragment: Fragment,
        archiveViewModel: ArchiveViewModel,
        bookmarkViewModel: BookmarkViewModel,
        view: View,
    ): LegacyArchiveFolderImplementation {
        // Every archive implementation created here shares the presenter factory given to this
        // factory.
        return LegacyArchiveFolderImplementation(
            fragment,
            archiveViewModel,
            bookmarkViewModel,
            view,
            navigationHandler,
            errorMapper,
            folderFeedPresenterFactory
        )
    }
}
