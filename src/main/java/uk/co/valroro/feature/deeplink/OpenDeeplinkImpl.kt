/*
 * Opens a deeplink string for fragment-level callers. The string is parsed into DeepLinkArguments,
 * the activity and its NavigationHandler are wrapped into a DeepLinkNavigationImpl, and both go to
 * the fragment-scoped DeepLinkExecutor as a non-root link. The nested Hilt module binds this class
 * as OpenDeeplink in every fragment component.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

class OpenDeeplinkImpl @Inject constructor(
    @DeepLinkExecutor.FragmentScoped private val deepLinkExecutor: DeepLinkExecutor,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val activity: FragmentActivity,
    private val navigationHandler: NavigationHandler,
) : OpenDeeplink {
    override fun openDeeplink(deeplink: String) {
        val arguments: DeepLinkArguments = deepLinkArgumentsFactory.fromPath(deeplink, false)
        val navigation = DeepLinkNavigationImpl.create(activity, navigationHandler)
        // isRoot is false, so the link opens in place rather than through the main tab.
        deepLinkExecutor.execute(
            navigation = navigation,
            isRoot = false,
            arguments = arguments,
        )
    }

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindOpenDeeplink(openDeeplinkImpl: OpenDeeplinkImpl): OpenDeeplink
    }
}
