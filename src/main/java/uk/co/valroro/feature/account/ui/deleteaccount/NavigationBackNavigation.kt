package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler

/** Leaves the delete-account page through the host activity's navigation. */
class NavigationBackNavigation @Inject constructor(
    private val navigationHandler: INavigationHandler,
) : BackNavigation {

    override fun goBack(fragment: Fragment) {
        navigationHandler.navigateBack()
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    interface Module {
        @Binds
        fun bind(impl: NavigationBackNavigation): BackNavigation
    }
}
