package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.LegacyArchiveFolderImplementation

/**
 * The caller supplies the fragment, view and view models. The navigator comes from the activity
 * component, and feed navigation and the presenter factory come from the fragment component.
 */
internal class LegacyArchiveFolderFactory(val provider: SwitchingProvider) :
    LegacyArchiveFolderImplementation.Factory {
    override fun create(
        fragment: Fragment,
        archiveViewModel: ArchiveViewModel,
        bookmarkViewModel: BookmarkViewModel,
        view: View,
    ): LegacyArchiveFolderImplementation {
        // get() runs on every create call, so each archive implementation receives whatever
        // instance that provider hands out at that moment.
        return LegacyArchiveFolderImplementation(
            fragment,
            archiveViewModel,
            bookmarkViewModel,
            view,
            provider.activityCImpl.navigator(),
            provider.fragmentCImpl.feedNavigation(),
            provider.fragmentCImpl.folderFeedPresenterFactoryProvider.get()
        )
    }
}
