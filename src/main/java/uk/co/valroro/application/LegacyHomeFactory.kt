/*
 * Assembles the legacy home implementation from a fragment, home view model and view. It passes on
 * the error mapper, the navigation handler and a fresh post-on-wall navigation. It also passes
 * three presenter factories for the wall, group and folder feeds, so the implementation receives
 * factories rather than built presenters.
 */
package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.home.HomeViewModel
import uk.co.valroro.feature.post.ui.home.LegacyHomeImplementation
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.lib.error.ErrorMapper

/**
 * The presenter factories are stored as given and shared by every home implementation this factory
 * creates.
 */
internal class LegacyHomeFactory(
    private val errorMapper: ErrorMapper,
    private val navigationHandler: INavigationHandler,
    private val wallFeedPresenterFactory: WallFeedPresenter.Factory,
    private val groupFeedPresenterFactory: GroupFeedPresenter.Factory,
    private val folderFeedPresenterFactory: FolderFeedPresenter.Factory,
) : LegacyHomeImplementation.Factory {
    override fun create(fragment: Fragment, model: HomeViewModel, view: View): LegacyHomeImplementation {
        // PostOnWallNavigationImpl is constructed on each call and sits between the error mapper
        // and the navigation handler in the argument list.
        return LegacyHomeImplementation(
            fragment,
            model,
            view,
            errorMapper,
            PostOnWallNavigationImpl(),
            navigationHandler,
            wallFeedPresenterFactory,
            groupFeedPresenterFactory,
            folderFeedPresenterFactory
        )
    }
}
