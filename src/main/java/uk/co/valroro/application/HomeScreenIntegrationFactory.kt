/*
 * Creates the home screen integration for a fragment. It hands on the shared navigation handler
 * and folder navigation factory, plus a member group factory built from the application.
 */
package uk.co.valroro.application

import android.app.Application
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegrationImpl

internal class HomeScreenIntegrationFactory(
    private val navigationHandler: INavigationHandler,
    private val folderNavigationFactory: FolderNavigationImpl.Factory,
    private val application: Application,
) :
    HomeScreenIntegrationImpl.Factory {
    override fun create(fragment: Fragment): HomeScreenIntegrationImpl {
        // A new MemberGroup.Factory is made from the application on every call rather than stored.
        // The folder navigation factory itself is passed on, not a navigation built from it.
        return HomeScreenIntegrationImpl(
            fragment,
            navigationHandler,
            folderNavigationFactory,
            MemberGroup.Factory(
                application
            )
        )
    }
}
