package uk.co.valroro.feature.lms.ui

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.NavigationHandler

/**
 * Forwards to NavigationHandler; the module binds it as the activity's OpenProfile.
 */
class OpenProfileImpl @Inject constructor(
    private val navigationHandler: NavigationHandler
) : OpenProfile {
    override fun openProfile(userId: String) {
        navigationHandler.openProfile(userId)
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    abstract class Module {
        /**
         * Installed in ActivityComponent, where the NavigationHandler it forwards to lives, so an
         * activity and its fragments can inject OpenProfile.
         */
        @Binds
        abstract fun bindOpenProfile(openProfileImpl: OpenProfileImpl): OpenProfile
    }
}
