/*
 * Builds a folder navigation object from a fragment and folders view model. The navigation handler
 * and deeplink opener held by this factory are added on every call.
 */
package uk.co.valroro.application

import androidx.fragment.app.Fragment
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation

/**
 * Both constructor values are reused by every navigation this factory returns.
 */
internal class FolderNavigationFactory(
    private val navigationHandler: INavigationHandler,
    private val openDeeplink: OpenDeeplink,
) :
    FolderNavigationImpl.Factory {
    override fun create(
        fragment: Fragment,
        viewModel: FoldersScreenViewModel,
    ): FolderNavigationImpl {
        // Arguments are positional. The deeplink opener comes before the handler, the reverse of
        // this class's constructor, and a new FolderPlayerNavigation is built on each call.
        return FolderNavigationImpl(
            fragment,
            viewModel,
            openDeeplink,
            navigationHandler,
            FolderPlayerNavigation()
        )
    }
}
