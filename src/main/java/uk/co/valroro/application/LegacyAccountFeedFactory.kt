package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel
import uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl

/**
 * The analytics client and filters data source come from the application-wide component.
 * Navigation and post interactions come from the fragment and activity components.
 */
internal class LegacyAccountFeedFactory(val provider: SwitchingProvider) :
    LegacyAccountFeedImplementation.Factory {
    override fun create(
        fragment: Fragment,
        model: AccountFeedViewModel,
        view: View,
    ): LegacyAccountFeedImplementation {
        // PostOnWallNavigationImpl is created directly on each call and is not resolved through
        // the provider.
        return LegacyAccountFeedImplementation(
            fragment,
            model,
            view,
            provider.singletonCImpl.analyticsClientProvider.get(),
            provider.activityCImpl.navigator(),
            provider.singletonCImpl.filtersDataSourceProvider.get(),
            provider.fragmentCImpl.feedNavigation(),
            PostOnWallNavigationImpl(),
            provider.fragmentCImpl.postInteractions()
        )
    }
}
