package uk.co.valroro.application

import android.view.View
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel
import uk.co.valroro.feature.post.ui.hashtagfeed.LegacyHashtagFeedImplementation

/**
 * Requires the concrete HashtagFeedFragment. Analytics comes from the application component, and
 * post interactions and feed navigation come from the fragment component.
 */
internal class LegacyHashtagFeedFactory(val provider: SwitchingProvider) :
    LegacyHashtagFeedImplementation.Factory {
    override fun create(
        fragment: HashtagFeedFragment,
        model: HashtagFeedViewModel,
        view: View,
    ): LegacyHashtagFeedImplementation {
        // Post interactions precede feed navigation here, unlike the other feed factories, so keep
        // this order when editing.
        return LegacyHashtagFeedImplementation(
            fragment,
            model,
            view,
            provider.singletonCImpl.analyticsClientProvider.get(),
            provider.fragmentCImpl.postInteractions(),
            provider.fragmentCImpl.feedNavigation()
        )
    }
}
