/*
 * Builds the legacy bookmark list implementation. Only the error mapper is held by the factory;
 * the fragment, both view models, view and navigation come from each caller.
 */
package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.LegacyBookmarkListImplementation
import uk.co.valroro.lib.error.ErrorMapper

/**
 * The error mapper is the one value shared by every list implementation made here.
 */
internal class LegacyBookmarkListFactory(
    private val errorMapper: ErrorMapper,
) :
    LegacyBookmarkListImplementation.Factory {
    /**
     * Navigation is a per-call argument rather than a field, so each caller picks the
     * BookmarkNavigation. Arguments are forwarded in the order they arrive.
     */
    override fun create(
        fragment: Fragment,
        listViewModel: BookmarkListViewModel,
        bookmarkViewModel: BookmarkViewModel,
        view: View,
        navigation: BookmarkNavigation,
    ): LegacyBookmarkListImplementation {
        return LegacyBookmarkListImplementation(
            fragment,
            listViewModel,
            bookmarkViewModel,
            view,
            navigation,
            errorMapper
        )
    }
}
