package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.LegacyBookmarkListImplementation

/**
 * Combines the caller-supplied screen values with feed navigation resolved from the fragment-level
 * component.
 */
internal class LegacyBookmarkListFactory(val provider: SwitchingProvider) :
    LegacyBookmarkListImplementation.Factory {
    override fun create(
        fragment: Fragment,
        listViewModel: BookmarkListViewModel,
        bookmarkViewModel: BookmarkViewModel,
        view: View,
        navigation: BookmarkNavigation,
    ): LegacyBookmarkListImplementation {
        // Arguments are positional, so any reordering of the constructor's parameters must be
        // mirrored here.
        return LegacyBookmarkListImplementation(
            fragment,
            listViewModel,
            bookmarkViewModel,
            view,
            navigation,
            provider.fragmentCImpl.feedNavigation()
        )
    }
}
