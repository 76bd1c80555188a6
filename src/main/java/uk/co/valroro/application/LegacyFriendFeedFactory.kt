package uk.co.valroro.application

import android.view.View
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel
import uk.co.valroro.feature.post.ui.accountfeed.LegacyFriendFeedImplementation

/**
 * Same wiring as the account feed, minus feed and post-on-wall navigation. The parameter is typed
 * FriendFeedFragment, so only that fragment can be passed.
 */
internal class LegacyFriendFeedFactory(val provider: SwitchingProvider) :
    LegacyFriendFeedImplementation.Factory {
    override fun create(
        fragment: FriendFeedFragment,
        model: FriendFeedViewModel,
        view: View,
    ): LegacyFriendFeedImplementation {
        // The dependency order differs from the account feed factory, so check it against this
        // constructor.
        return LegacyFriendFeedImplementation(
            fragment,
            model,
            view,
            provider.singletonCImpl.analyticsClientProvider.get(),
            provider.activityCImpl.navigator(),
            provider.singletonCImpl.filtersDataSourceProvider.get(),
            provider.fragmentCImpl.postInteractions()
        )
    }
}
