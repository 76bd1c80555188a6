/*
 * Assembles the legacy account feed implementation for one fragment, view model and view. Each
 * call combines these with five dependencies fixed when this factory is constructed and a newly
 * built post-on-wall navigation. They are passed positionally to the implementation constructor.
 */
package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel
import uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.lib.error.ErrorMapper

/**
 * These five values are held for the life of the factory and shared by every implementation it
 * creates, not tied to one fragment.
 */
internal class LegacyAccountFeedFactory(
    private val errorMapper: ErrorMapper,
    private val feedLoadStateFactories: FeedLoadStateFactories,
    private val navigationHandler: INavigationHandler,
    private val analyticsClient: AnalyticsClient,
    private val filtersDataSource: FiltersDataSource,
) :
    LegacyAccountFeedImplementation.Factory {
    /**
     * The argument order differs from this constructor's order. Analytics and navigation handler
     * come before filters, then the error mapper, and the feed load state factories come last.
     */
    override fun create(
        fragment: Fragment,
        model: AccountFeedViewModel,
        view: View,
    ): LegacyAccountFeedImplementation {
        // PostOnWallNavigationImpl is created directly on each call and is not passed in.
        return LegacyAccountFeedImplementation(
            fragment,
            model,
            view,
            analyticsClient,
            navigationHandler,
            filtersDataSource,
            errorMapper,
            PostOnWallNavigationImpl(),
            feedLoadStateFactories
        )
    }
}
