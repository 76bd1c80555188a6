package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.lib.view.FragmentExt

/**
 * Leaves the delete-account page as the host's back press does: the main screen's navigation
 * pops it, the paywall's fragment back stack returns to the plans.
 */
class NavigationBackNavigation @Inject constructor() : BackNavigation {

    override fun goBack(fragment: Fragment) {
        with(FragmentExt) { fragment.postBackPress() }
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    interface Module {
        @Binds
        fun bind(impl: NavigationBackNavigation): BackNavigation
    }
}
