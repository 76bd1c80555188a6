package uk.co.valroro.feature.lms.ui

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.NavigationHandler

/**
 * Forwards to NavigationHandler; the module binds it as the app-wide OpenProfile.
 */
class OpenProfileImpl @Inject constructor(
    private val navigationHandler: NavigationHandler
) : OpenProfile {
    override fun openProfile(userId: String) {
        navigationHandler.openProfile(userId)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        /**
         * Installed in SingletonComponent, so OpenProfile can be injected anywhere in the app.
         */
        @Binds
        abstract fun bindOpenProfile(openProfileImpl: OpenProfileImpl): OpenProfile
    }
}
